/*
 * Holds a contract account's balance and margin figures as Gson reads them from JSON, with one
 * @SerializedName key per nullable field. The constructor gives every field a default so missing
 * keys leave no nulls, and getBalance hands walletBalance to callers. toString, hashCode and
 * equals all run over the same thirteen fields. Amounts come in mixed types: some are Double,
 * others stay as text.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 合约账户信息 <br/>
 */
public final class ContractAccountInfoBean {

    @SerializedName("accountRight")
    @Nullable public final String accountRight;
    /**
     * A Double, while orderMargin, positionMargin and walletBalance are text, so comparing or
     * adding them needs a conversion first.
     */
    @SerializedName("canUseBalance")
    @Nullable public final Double canUseBalance;
    @SerializedName("contractAccountType")
    @Nullable public final String contractAccountType;
    @SerializedName("margin")
    @Nullable public final Double margin;
    @SerializedName("openPositionFee")
    @Nullable public final Double openPositionFee;
    @SerializedName("orderMargin")
    @Nullable public final String orderMargin;
    @SerializedName("positionMargin")
    @Nullable public final String positionMargin;
    @SerializedName("quoteSymbol")
    @Nullable public final String quoteSymbol;
    /**
     * Typed as Object, so its shape is whatever Gson builds for the JSON value, and its equals and
     * hashCode are whatever that object provides.
     */
    @SerializedName("reverseOrderList")
    @Nullable public final Object reverseOrderList;
    @SerializedName("unrealisedAmount")
    @Nullable public final String unrealisedAmount;
    @SerializedName("useMarginRate")
    @Nullable public final Double useMarginRate;
    @SerializedName("walletAccountType")
    @Nullable public final String walletAccountType;
    @SerializedName("walletBalance")
    @Nullable public final String walletBalance;

    /** The account's balance as the asset list reads it (item.balance): the wallet balance. */
    @Nullable
    public String getBalance() {
        return walletBalance;
    }

    /**
     * Text fields default to empty except the two account types, which default to "0".
     * reverseOrderList defaults to a fresh new Object(), which equals only itself, so two beans
     * that both keep this default are never equal.
     */
    public ContractAccountInfoBean() {
        this.accountRight = "";
        this.canUseBalance = Double.valueOf(0.0d);
        this.contractAccountType = "0";
        this.margin = Double.valueOf(0.0d);
        this.openPositionFee = Double.valueOf(0.0d);
        this.orderMargin = "";
        this.positionMargin = "";
        this.quoteSymbol = "";
        this.reverseOrderList = new Object();
        this.unrealisedAmount = "";
        this.useMarginRate = Double.valueOf(0.0d);
        this.walletAccountType = "0";
        this.walletBalance = "";
    }

    /**
     * Prints all thirteen fields, including reverseOrderList through its own toString.
     */
    @Override
    @NotNull
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContractAccountInfoBean(");
        sb.append("accountRight=").append(accountRight);
        sb.append(", canUseBalance=").append(canUseBalance);
        sb.append(", contractAccountType=").append(contractAccountType);
        sb.append(", margin=").append(margin);
        sb.append(", openPositionFee=").append(openPositionFee);
        sb.append(", orderMargin=").append(orderMargin);
        sb.append(", positionMargin=").append(positionMargin);
        sb.append(", quoteSymbol=").append(quoteSymbol);
        sb.append(", reverseOrderList=").append(reverseOrderList);
        sb.append(", unrealisedAmount=").append(unrealisedAmount);
        sb.append(", useMarginRate=").append(useMarginRate);
        sb.append(", walletAccountType=").append(walletAccountType);
        sb.append(", walletBalance=").append(walletBalance);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Combines the thirteen fields with 31 * result + h, counting null as 0; a default bean's hash
     * therefore depends on the identity hash of its reverseOrderList object.
     */
    @Override public int hashCode() {
        int result = accountRight != null ? accountRight.hashCode() : 0;
        result = 31 * result + (canUseBalance != null ? canUseBalance.hashCode() : 0);
        result = 31 * result + (contractAccountType != null ? contractAccountType.hashCode() : 0);
        result = 31 * result + (margin != null ? margin.hashCode() : 0);
        result = 31 * result + (openPositionFee != null ? openPositionFee.hashCode() : 0);
        result = 31 * result + (orderMargin != null ? orderMargin.hashCode() : 0);
        result = 31 * result + (positionMargin != null ? positionMargin.hashCode() : 0);
        result = 31 * result + (quoteSymbol != null ? quoteSymbol.hashCode() : 0);
        result = 31 * result + (reverseOrderList != null ? reverseOrderList.hashCode() : 0);
        result = 31 * result + (unrealisedAmount != null ? unrealisedAmount.hashCode() : 0);
        result = 31 * result + (useMarginRate != null ? useMarginRate.hashCode() : 0);
        result = 31 * result + (walletAccountType != null ? walletAccountType.hashCode() : 0);
        result = 31 * result + (walletBalance != null ? walletBalance.hashCode() : 0);
        return result;
    }

    /**
     * Checks the fields with Objects.equals in the same order as hashCode and returns at the first
     * mismatch. Double fields such as margin use Double.equals, so 0.0 and -0.0 count as different
     * values here.
     */
    @Override public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ContractAccountInfoBean)) return false;

        ContractAccountInfoBean that = (ContractAccountInfoBean) o;

        if (!Objects.equals(accountRight, that.accountRight)) return false;
        if (!Objects.equals(canUseBalance, that.canUseBalance)) return false;
        if (!Objects.equals(contractAccountType, that.contractAccountType)) return false;
        if (!Objects.equals(margin, that.margin)) return false;
        if (!Objects.equals(openPositionFee, that.openPositionFee)) return false;
        if (!Objects.equals(orderMargin, that.orderMargin)) return false;
        if (!Objects.equals(positionMargin, that.positionMargin)) return false;
        if (!Objects.equals(quoteSymbol, that.quoteSymbol)) return false;
        if (!Objects.equals(reverseOrderList, that.reverseOrderList)) return false;
        if (!Objects.equals(unrealisedAmount, that.unrealisedAmount)) return false;
        if (!Objects.equals(useMarginRate, that.useMarginRate)) return false;
        if (!Objects.equals(walletAccountType, that.walletAccountType)) return false;
        if (!Objects.equals(walletBalance, that.walletBalance)) return false;
        return true;
    }
}
