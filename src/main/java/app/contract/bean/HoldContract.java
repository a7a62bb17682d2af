/*
 * Describes one held contract position: amounts and prices as Double, identifiers, type and counts
 * as Integer, and names, side, series and settle time as String, each mapped to a JSON key by
 * @SerializedName. All thirteen fields are final, and the no-argument constructor sets them to
 * zero or empty values. equals, hashCode and toString each cover the same thirteen fields in the
 * same order, which keeps equal objects at equal hashes. A new field has to be added to all three.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class HoldContract {
    @SerializedName("avgPrice")
    @Nullable
    public final Double avgPrice;

    @SerializedName("contractId")
    @Nullable
    public final Integer contractId;

    @SerializedName("contractName")
    @Nullable
    public final String contractName;

    @SerializedName("multiplier")
    @Nullable
    public final Integer multiplier;

    @SerializedName("quoteSymbol")
    @Nullable
    public final String quoteSymbol;

    @SerializedName("contractType")
    @Nullable
    public final Integer contractType;

    @SerializedName("contractSeries")
    @Nullable
    public final String contractSeries;

    @SerializedName("settleTime")
    @Nullable
    public final String settleTime;

    @SerializedName("realisedAmount")
    @Nullable
    public final Double realisedAmount;

    @SerializedName("side")
    @Nullable
    public final String side;

    @SerializedName("symbol")
    @Nullable
    public final String symbol;

    @SerializedName("unrealisedAmount")
    @Nullable
    public final Double unrealisedAmount;

    @SerializedName("volume")
    @Nullable
    public final Integer volume;

    /**
     * Every Double field starts at 0.0, every Integer at 0 and every String empty. realisedAmount
     * and unrealisedAmount reuse the boxed 0.0 read from avgPrice, and multiplier and volume share
     * one boxed 0. Because these reads happen inside the constructor, avgPrice must be assigned
     * before realisedAmount, and realisedAmount before unrealisedAmount; otherwise the reads see
     * null.
     */
    public HoldContract() {
        Double zeroDouble = 0.0d;
        Integer zero = 0;
        Integer zeroLong = 0;
        this.avgPrice = zeroDouble;
        this.contractId = zero;
        this.contractName = "";
        this.multiplier = zeroLong;
        this.quoteSymbol = "";
        this.contractType = 0;
        this.contractSeries = "";
        this.settleTime = "";
        this.realisedAmount = this.avgPrice;
        this.side = "";
        this.symbol = "";
        this.unrealisedAmount = this.realisedAmount;
        this.volume = zeroLong;
    }

    /**
     * All thirteen fields are compared null-safely through Intrinsics.areEqual, stopping at the
     * first mismatch. The Double fields follow Double.equals, so -0.0 differs from 0.0 and NaN
     * equals NaN.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof HoldContract) {
                HoldContract that = (HoldContract) obj;
                return Intrinsics.areEqual(this.avgPrice, that.avgPrice) && Intrinsics.areEqual(this.contractId, that.contractId) && Intrinsics.areEqual(this.contractName, that.contractName) && Intrinsics.areEqual(this.multiplier, that.multiplier) && Intrinsics.areEqual(this.quoteSymbol, that.quoteSymbol) && Intrinsics.areEqual(this.contractType, that.contractType) && Intrinsics.areEqual(this.contractSeries, that.contractSeries) && Intrinsics.areEqual(this.settleTime, that.settleTime) && Intrinsics.areEqual(this.realisedAmount, that.realisedAmount) && Intrinsics.areEqual(this.side, that.side) && Intrinsics.areEqual(this.symbol, that.symbol) && Intrinsics.areEqual(this.unrealisedAmount, that.unrealisedAmount) && Intrinsics.areEqual(this.volume, that.volume);
            }
            return false;
        }
        return true;
    }

    /**
     * Fields are folded in declaration order as h = h*31 + hash(field), with null counting as 0
     * and int overflow simply wrapping. The default instance hashes to 0, since 0.0, Integer 0 and
     * "" each hash to 0.
     */
    public int hashCode() {
        Double d = this.avgPrice;
        int result = (d != null ? d.hashCode() : 0) * 31;
        Integer num = this.contractId;
        int result2 = (result + (num != null ? num.hashCode() : 0)) * 31;
        String str = this.contractName;
        int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
        Integer num2 = this.multiplier;
        int result4 = (result3 + (num2 != null ? num2.hashCode() : 0)) * 31;
        String str2 = this.quoteSymbol;
        int result5 = (result4 + (str2 != null ? str2.hashCode() : 0)) * 31;
        Integer num3 = this.contractType;
        int result6 = (result5 + (num3 != null ? num3.hashCode() : 0)) * 31;
        String str3 = this.contractSeries;
        int result7 = (result6 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.settleTime;
        int result8 = (result7 + (str4 != null ? str4.hashCode() : 0)) * 31;
        Double d2 = this.realisedAmount;
        int result9 = (result8 + (d2 != null ? d2.hashCode() : 0)) * 31;
        String str5 = this.side;
        int result10 = (result9 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.symbol;
        int result11 = (result10 + (str6 != null ? str6.hashCode() : 0)) * 31;
        Double d3 = this.unrealisedAmount;
        int result12 = (result11 + (d3 != null ? d3.hashCode() : 0)) * 31;
        Integer num4 = this.volume;
        return result12 + (num4 != null ? num4.hashCode() : 0);
    }

    /**
     * Prints every field as name=value in declaration order, with a null field printed as the text
     * null.
     */
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("HoldContractBean(avgPrice=");
        sb.append(this.avgPrice);
        sb.append(", contractId=");
        sb.append(this.contractId);
        sb.append(", contractName=");
        sb.append(this.contractName);
        sb.append(", multiplier=");
        sb.append(this.multiplier);
        sb.append(", quoteSymbol=");
        sb.append(this.quoteSymbol);
        sb.append(", contractType=");
        sb.append(this.contractType);
        sb.append(", contractSeries=");
        sb.append(this.contractSeries);
        sb.append(", settleTime=");
        sb.append(this.settleTime);
        sb.append(", realisedAmount=");
        sb.append(this.realisedAmount);
        sb.append(", side=");
        sb.append(this.side);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", unrealisedAmount=");
        sb.append(this.unrealisedAmount);
        sb.append(", volume=");
        sb.append(this.volume);
        sb.append(")");
        return sb.toString();
    }
}
