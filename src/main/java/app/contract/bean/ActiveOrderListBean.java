/*
 * Holds a contract account's list of active orders as Gson reads them from JSON. The outer bean
 * carries a count and a list of Order2 rows, and each row is a flat set of nullable order fields
 * keyed by @SerializedName. Both constructors give every field a zero or empty default, so keys
 * missing from the JSON keep those values instead of null, while a JSON null can still leave a
 * field null. Equality and hashing compare values over every field. The outer bean reaches each
 * row through ArrayList, so two beans match only when their lists hold equal rows in the same
 * order.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 合约活动委托列表 <br/>
 */
public final class ActiveOrderListBean {

    /**
     * Count as the server reports it; nothing here ties it to the size of orderList, so the two
     * can disagree.
     */
    @SerializedName("orderCount")
    @Nullable public final Integer orderCount;
    @SerializedName("orderList")
    @Nullable public final ArrayList<Order2> orderList;

    /**
     * Defaults are a count of 0 and an empty, mutable list; with these defaults hashCode returns
     * 31 * 0 + 1 = 1, because an empty list hashes to 1.
     */
    public ActiveOrderListBean() {
        this.orderCount = 0;
        this.orderList = new ArrayList<>();
    }

    /**
     * One active order row. Its fields are final, so no code in this bean changes a row after it
     * is built. Volumes mix types: dealVolume is text, while undealVolume and volume are Integer.
     */
    public static final class Order2 {

        @SerializedName("avgPrice")
        @Nullable public final Double avgPrice;
        @SerializedName("baseSymbol")
        @Nullable public final String baseSymbol;
        @SerializedName("contractId")
        @Nullable public final Integer contractId;
        @SerializedName("contractName")
        @Nullable public final String contractName;
        @SerializedName("ctime")
        @Nullable public final String ctime;
        @SerializedName("ctimeStr")
        @Nullable public final String ctimeStr;
        /**
         * Text, unlike undealVolume and volume, so any arithmetic across the three needs a parse
         * first; its default is "0", not empty.
         */
        @SerializedName("dealVolume")
        @Nullable public final String dealVolume;
        @SerializedName("multiplier")
        @Nullable public final Integer multiplier;
        @SerializedName("leverageLevel")
        @Nullable public final Integer leverageLevel;
        @SerializedName("orderId")
        @Nullable public final Integer orderId;
        @SerializedName("orderPriceValue")
        @Nullable public final String orderPriceValue;
        @SerializedName("price")
        @Nullable public final String price;
        @SerializedName("pricePrecision")
        @Nullable public final Integer pricePrecision;
        @SerializedName("quoteSymbol")
        @Nullable public final String quoteSymbol;
        @SerializedName("side")
        @Nullable public final String side;
        @SerializedName("status")
        @Nullable public final Integer status;
        @SerializedName("statusText")
        @Nullable public final String statusText;
        @SerializedName("symbol")
        @Nullable public final String symbol;
        @SerializedName("type")
        @Nullable public final Integer type;
        @SerializedName("undealVolume")
        @Nullable public final Integer undealVolume;
        @SerializedName("valuePrecision")
        @Nullable public final Integer valuePrecision;
        @SerializedName("volume")
        @Nullable public final Integer volume;

        /**
         * Gives each of the 22 fields a non-null default: numbers get 0 or 0.0, dealVolume gets
         * "0" and every other string is empty.
         */
        public Order2() {
            this.avgPrice = Double.valueOf(0.0d);
            this.baseSymbol = "";
            this.contractId = 0;
            this.contractName = "";
            this.ctime = "";
            this.ctimeStr = "";
            this.dealVolume = "0";
            this.leverageLevel = 0;
            this.multiplier = 0;
            this.orderId = 0;
            this.orderPriceValue = "";
            this.pricePrecision = 0;
            this.quoteSymbol = "";
            this.side = "";
            this.status = 0;
            this.statusText = "";
            this.symbol = "";
            this.type = 0;
            this.undealVolume = 0;
            this.valuePrecision = 0;
            this.volume = 0;
            this.price = "";
        }

        /**
         * Prints the label Order( rather than Order2(, then each field in turn; a null field shows
         * as the text null.
         */
        @Override @NotNull public String toString() {
            final StringBuilder sb = new StringBuilder("Order(");
            sb.append("avgPrice=").append(avgPrice);
            sb.append(", baseSymbol=").append(baseSymbol);
            sb.append(", contractId=").append(contractId);
            sb.append(", contractName=").append(contractName);
            sb.append(", ctime=").append(ctime);
            sb.append(", ctimeStr=").append(ctimeStr);
            sb.append(", dealVolume=").append(dealVolume);
            sb.append(", multiplier=").append(multiplier);
            sb.append(", leverageLevel=").append(leverageLevel);
            sb.append(", orderId=").append(orderId);
            sb.append(", orderPriceValue=").append(orderPriceValue);
            sb.append(", price=").append(price);
            sb.append(", pricePrecision=").append(pricePrecision);
            sb.append(", quoteSymbol=").append(quoteSymbol);
            sb.append(", side=").append(side);
            sb.append(", status=").append(status);
            sb.append(", statusText=").append(statusText);
            sb.append(", symbol=").append(symbol);
            sb.append(", type=").append(type);
            sb.append(", undealVolume=").append(undealVolume);
            sb.append(", valuePrecision=").append(valuePrecision);
            sb.append(", volume=").append(volume);
            sb.append(")");
            return sb.toString();
        }

        /**
         * Folds the 22 field hashes with result = 31 * result + h, counting a null field as 0, so
         * rows that equals accepts always hash alike. For example, the first two steps with
         * avgPrice 0.0 (hash 0) and baseSymbol "" (hash 0) give 31 * 0 + 0 = 0.
         */
        @Override public int hashCode() {
            int result = avgPrice != null ? avgPrice.hashCode() : 0;
            result = 31 * result + (baseSymbol != null ? baseSymbol.hashCode() : 0);
            result = 31 * result + (contractId != null ? contractId.hashCode() : 0);
            result = 31 * result + (contractName != null ? contractName.hashCode() : 0);
            result = 31 * result + (ctime != null ? ctime.hashCode() : 0);
            result = 31 * result + (ctimeStr != null ? ctimeStr.hashCode() : 0);
            result = 31 * result + (dealVolume != null ? dealVolume.hashCode() : 0);
            result = 31 * result + (multiplier != null ? multiplier.hashCode() : 0);
            result = 31 * result + (leverageLevel != null ? leverageLevel.hashCode() : 0);
            result = 31 * result + (orderId != null ? orderId.hashCode() : 0);
            result = 31 * result + (orderPriceValue != null ? orderPriceValue.hashCode() : 0);
            result = 31 * result + (price != null ? price.hashCode() : 0);
            result = 31 * result + (pricePrecision != null ? pricePrecision.hashCode() : 0);
            result = 31 * result + (quoteSymbol != null ? quoteSymbol.hashCode() : 0);
            result = 31 * result + (side != null ? side.hashCode() : 0);
            result = 31 * result + (status != null ? status.hashCode() : 0);
            result = 31 * result + (statusText != null ? statusText.hashCode() : 0);
            result = 31 * result + (symbol != null ? symbol.hashCode() : 0);
            result = 31 * result + (type != null ? type.hashCode() : 0);
            result = 31 * result + (undealVolume != null ? undealVolume.hashCode() : 0);
            result = 31 * result + (valuePrecision != null ? valuePrecision.hashCode() : 0);
            result = 31 * result + (volume != null ? volume.hashCode() : 0);
            return result;
        }

        /**
         * Compares field by field with Objects.equals, so two nulls match and Double fields follow
         * Double.equals, under which 0.0 and -0.0 differ. The class is final, so the instanceof
         * check keeps equality symmetric, and the first mismatch returns false without checking
         * the rest.
         */
        @Override public boolean equals(@Nullable Object o) {
            if (this == o) return true;
            if (!(o instanceof Order2)) return false;

            Order2 order2 = (Order2) o;

            if (!Objects.equals(avgPrice, order2.avgPrice)) return false;
            if (!Objects.equals(baseSymbol, order2.baseSymbol)) return false;
            if (!Objects.equals(contractId, order2.contractId)) return false;
            if (!Objects.equals(contractName, order2.contractName)) return false;
            if (!Objects.equals(ctime, order2.ctime)) return false;
            if (!Objects.equals(ctimeStr, order2.ctimeStr)) return false;
            if (!Objects.equals(dealVolume, order2.dealVolume)) return false;
            if (!Objects.equals(multiplier, order2.multiplier)) return false;
            if (!Objects.equals(leverageLevel, order2.leverageLevel)) return false;
            if (!Objects.equals(orderId, order2.orderId)) return false;
            if (!Objects.equals(orderPriceValue, order2.orderPriceValue)) return false;
            if (!Objects.equals(price, order2.price)) return false;
            if (!Objects.equals(pricePrecision, order2.pricePrecision)) return false;
            if (!Objects.equals(quoteSymbol, order2.quoteSymbol)) return false;
            if (!Objects.equals(side, order2.side)) return false;
            if (!Objects.equals(status, order2.status)) return false;
            if (!Objects.equals(statusText, order2.statusText)) return false;
            if (!Objects.equals(symbol, order2.symbol)) return false;
            if (!Objects.equals(type, order2.type)) return false;
            if (!Objects.equals(undealVolume, order2.undealVolume)) return false;
            if (!Objects.equals(valuePrecision, order2.valuePrecision)) return false;
            if (!Objects.equals(volume, order2.volume)) return false;
            return true;
        }
    }

    /**
     * Labels the count as count= and prints orderList through the list's own toString, which calls
     * Order2.toString for each row.
     */
    @Override @NotNull public String toString() {
        final StringBuilder sb = new StringBuilder("ActiveOrderListBean(");
        sb.append("count=").append(orderCount);
        sb.append(", orderList=").append(orderList);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Uses the same 31 * result + h scheme over both fields; the list hash depends on each row's
     * hashCode and on row order.
     */
    @Override public int hashCode() {
        int result = orderCount != null ? orderCount.hashCode() : 0;
        result = 31 * result + (orderList != null ? orderList.hashCode() : 0);
        return result;
    }

    /**
     * orderList is compared with List.equals, which walks both lists in order and applies
     * Order2.equals to each pair, so the same rows in a different order are unequal.
     */
    @Override public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (!(o instanceof ActiveOrderListBean)) return false;

        ActiveOrderListBean that = (ActiveOrderListBean) o;

        if (!Objects.equals(orderCount, that.orderCount)) return false;
        if (!Objects.equals(orderList, that.orderList)) return false;
        return true;
    }
}
