/*
 * Holds a contract id and a liquidation rate read from JSON, both defaulting to empty values, with
 * equals, hashCode and toString over the two fields.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiquidationRateBean {
  /**
   * 合约id
   */
  @SerializedName("contractId") @Nullable public final String contractId;
  /**
   * 强平费率
   */
  @SerializedName("liquidationRate") @Nullable public final Double liquidationRate;

  /**
   * contractId is a String here, defaulting to "", unlike the Integer contractId in
   * InitTakeOrderBean; liquidationRate defaults to 0.0.
   */
  public LiquidationRateBean() {
    this.contractId = "";
    this.liquidationRate = .0;
  }

  @Override
  @NotNull
  public String toString() {
    return new StringBuilder("LiquidationRateBean(contractId=").append(contractId)
        .append(", liquidationRate=").append(liquidationRate)
        .append(')').toString();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof LiquidationRateBean)) {
      return false;
    }
    LiquidationRateBean other = (LiquidationRateBean) o;
    return r2.j.b.g.a(contractId, other.contractId)
        && r2.j.b.g.a(liquidationRate, other.liquidationRate);
  }

  @Override
  public int hashCode() {
    // For the defaults, "".hashCode() and the hash of Double 0.0 are both 0, so the result is 0 *
    // 31 + 0 = 0.
    int result = contractId != null ? contractId.hashCode() : 0;
    result = result * 31 + (liquidationRate != null ? liquidationRate.hashCode() : 0);
    return result;
  }
}
