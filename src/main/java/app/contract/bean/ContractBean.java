/*
 * Describes one contract from the contract list as Gson reads it from JSON, plus a few price
 * values that exist only at runtime. Most fields are final and keep the constructor's zero or
 * empty defaults when a key is missing. symbol, lastSymbol, closePrice and rose stay writable, and
 * the transient fields are skipped by Gson and set by other code after parsing. The class
 * overrides toString only, so equality is by object identity.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 合约列表 <br/>
 */
public final class ContractBean {

    @SerializedName("baseSymbol")
    @Nullable public final String baseSymbol;
    @SerializedName("beginTime")
    @Nullable public final String beginTime;
    @SerializedName("bond")
    @Nullable public final String bond;
    /**
     * buyLimitRate is an Integer while sellLimitRate is a Double, so the two limits parse
     * differently.
     */
    @SerializedName("buyLimitRate")
    @Nullable public final Integer buyLimitRate;

    @SerializedName("contractName")
    @Nullable public final String contractName;
    @SerializedName("contractType")
    @Nullable public final Integer contractType;
    @SerializedName("ctime")
    @Nullable public final String ctime;
    /**
     * Maker and taker fee rates are Double values that default to 0.0 when their keys are missing.
     */
    @SerializedName("feeRateMaker")
    @Nullable public final Double feeRateMaker;
    @SerializedName("feeRateTaker")
    @Nullable public final Double feeRateTaker;
    @SerializedName("holdRate")
    @Nullable public final Double holdRate;
    /**
     * The JSON key is id but the field is contractId; toString prints it back under the label id=.
     */
    @SerializedName("id")
    @Nullable public final Integer contractId;
    @SerializedName("leverTypes")
    @Nullable public final String leverTypes;
    @SerializedName("maxLeverageLevel")
    @Nullable public final Integer maxLeverageLevel;
    @SerializedName("maxOrderVolume")
    @Nullable public final Integer maxOrderVolume;
    @SerializedName("minMargin")
    @Nullable public final Double minMargin;
    @SerializedName("minOrderVolume")
    @Nullable public final Integer minOrderVolume;
    @SerializedName("mtime")
    @Nullable public final String mtime;
    @SerializedName("multiplier")
    @Nullable public final Integer multiplier;
    @SerializedName("pricePrecision")
    @Nullable public final Integer pricePrecision;
    @SerializedName("quoteSymbol")
    @Nullable public final String quoteSymbol;
    @SerializedName("sellLimitRate")
    @Nullable public final Double sellLimitRate;
    @SerializedName("settleFeeRate")
    @Nullable public final Double settleFeeRate;
    @SerializedName("settleTime")
    @Nullable public final String settleTime;
    /**
     * A Double, while closePrice is text.
     */
    @SerializedName("settlementPrice")
    @Nullable public final Double settlementPrice;
    @SerializedName("signType")
    @Nullable public final Integer signType;
    @SerializedName("status")
    @Nullable public final Integer status;
    /**
     * Non-final so it can be reassigned after parsing; it defaults to empty.
     */
    @SerializedName("symbol")
    @Nullable public String symbol;
    /**
     * Read from the JSON key last_symbol and defaults to empty, like symbol.
     */
    @SerializedName("last_symbol")
    @Nullable public String lastSymbol;

    /**
     * Non-final, so it can be overwritten after parsing.
     */
    @SerializedName("closePrice")
    @Nullable public String closePrice;
    /** closePrice as a number, set by the price socket; not part of the JSON. */
    public transient double priceValue;
    /** The latest close pushed to the contract market detail screen, as text and as a number; not part of the JSON. */
    @Nullable public transient String close;
    public transient double closeValue;
    /**
     * A non-final Double that defaults to 0.0 and is left out of toString.
     */
    @SerializedName("rose")
    @Nullable public Double rose;

    /**
     * Sets every serialized field but leaves the transient priceValue, close and closeValue alone,
     * so they keep Java's defaults of 0.0, null and 0.0; close therefore starts as null rather
     * than empty text.
     */
    public ContractBean() {
        this.baseSymbol = "";
        this.beginTime = "";
        this.bond = "";
        this.buyLimitRate = 0;
        this.contractName = "";
        this.contractType = 0;
        this.ctime = "";
        this.feeRateMaker = Double.valueOf(0.0d);
        this.feeRateTaker = Double.valueOf(0.0d);
        this.holdRate = Double.valueOf(0.0d);
        this.contractId = 0;
        this.leverTypes = "";
        this.maxLeverageLevel = 0;
        this.maxOrderVolume = 0;
        this.minMargin = Double.valueOf(0.0d);
        this.minOrderVolume = 0;
        this.mtime = "";
        this.multiplier = 0;
        this.pricePrecision = 0;
        this.quoteSymbol = "";
        this.sellLimitRate = Double.valueOf(0.0d);
        this.settleFeeRate = Double.valueOf(0.0d);
        this.settleTime = "";
        this.settlementPrice = Double.valueOf(0.0d);
        this.signType = 0;
        this.status = 0;
        this.symbol = "";
        this.lastSymbol = "";
        this.closePrice = "";
        this.rose = Double.valueOf(0.0d);
    }

    /**
     * Prints the serialized fields except closePrice and rose, and none of the transient ones, so
     * a logged bean shows no current prices.
     */
    @Override @NotNull public String toString() {
        final StringBuilder sb = new StringBuilder("ContractBean(");
        sb.append("baseSymbol=").append(baseSymbol);
        sb.append(", beginTime=").append(beginTime);
        sb.append(", bond=").append(bond);
        sb.append(", buyLimitRate=").append(buyLimitRate);
        sb.append(", contractName=").append(contractName);
        sb.append(", contractType=").append(contractType);
        sb.append(", ctime=").append(ctime);
        sb.append(", feeRateMaker=").append(feeRateMaker);
        sb.append(", feeRateTaker=").append(feeRateTaker);
        sb.append(", holdRate=").append(holdRate);
        sb.append(", id=").append(contractId);
        sb.append(", leverTypes=").append(leverTypes);
        sb.append(", maxLeverageLevel=").append(maxLeverageLevel);
        sb.append(", maxOrderVolume=").append(maxOrderVolume);
        sb.append(", minMargin=").append(minMargin);
        sb.append(", minOrderVolume=").append(minOrderVolume);
        sb.append(", mtime=").append(mtime);
        sb.append(", multiplier=").append(multiplier);
        sb.append(", pricePrecision=").append(pricePrecision);
        sb.append(", quoteSymbol=").append(quoteSymbol);
        sb.append(", sellLimitRate=").append(sellLimitRate);
        sb.append(", settleFeeRate=").append(settleFeeRate);
        sb.append(", settleTime=").append(settleTime);
        sb.append(", settlementPrice=").append(settlementPrice);
        sb.append(", signType=").append(signType);
        sb.append(", status=").append(status);
        sb.append(", symbol=").append(symbol);
        sb.append(", lastSymbol=").append(lastSymbol);
        sb.append(")");
        return sb.toString();
    }
}
