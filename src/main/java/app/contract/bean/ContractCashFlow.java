/*
 * Holds a count and a list of transaction records, with each field's JSON key given by
 * @SerializedName. The outer object's equals, hashCode and toString pass through the list, so they
 * reach Transaction's own versions for each element. All fields are final and are set by the
 * no-argument constructors to non-null zero or empty defaults.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContractCashFlow {
    @SerializedName("count")
    @Nullable
    public final Integer count;

    @SerializedName("transactionsList")
    @Nullable
    public final List<Transaction> transactionsList;

    /**
     * Defaults are count 0 and Kotlin's shared read-only EmptyList, so adding to this list throws
     * UnsupportedOperationException. EmptyList equals any empty List, so a default instance equals
     * one holding an empty ArrayList.
     */
    public ContractCashFlow() {
        Integer zero = 0;
        EmptyList emptyList = EmptyList.INSTANCE;
        this.count = zero;
        this.transactionsList = emptyList;
    }

    public static final class Transaction {
        @SerializedName("accountBalance")
        @Nullable
        public final Double accountBalance;

        @SerializedName("address")
        @Nullable
        public final String address;

        @SerializedName("amountStr")
        @Nullable
        public final Double amountStr;

        @SerializedName("ctimeL")
        @Nullable
        public final Long ctimeL;

        @SerializedName("sceneStr")
        @Nullable
        public final String sceneStr;

        /**
         * Numbers start at 0.0 and 0L and strings start empty. amountStr reuses the same boxed 0.0
         * as accountBalance, which is harmless because Double is immutable.
         */
        public Transaction() {
            Double zero = 0.0;
            Long zeroLong = 0L;
            this.accountBalance = zero;
            this.address = "";
            this.amountStr = accountBalance;
            this.ctimeL = zeroLong;
            this.sceneStr = "";
        }

        @Override
        public boolean equals(@Nullable Object o) {
            // The identity check comes first. Fields are then compared with Kotlin's null-safe
            // Intrinsics.areEqual, so two nulls match. Double.equals compares bit patterns, so 0.0
            // and -0.0 differ while NaN equals NaN.
            if (this != o) {
                if (o instanceof Transaction) {
                    Transaction that = (Transaction) o;
                    if (Intrinsics.areEqual(this.accountBalance, that.accountBalance) && Intrinsics.areEqual(this.address, that.address) && Intrinsics.areEqual(this.amountStr, that.amountStr) && Intrinsics.areEqual(this.ctimeL, that.ctimeL) && Intrinsics.areEqual(this.sceneStr, that.sceneStr)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            // Each field's hash is folded in declaration order as h*31 + next, with 0 for null. A
            // default record hashes to 0 because 0.0, 0L and "" each hash to 0.
            Double result = this.accountBalance;
            int result2 = (result != null ? result.hashCode() : 0) * 31;
            String str = this.address;
            int result3 = (result2 + (str != null ? str.hashCode() : 0)) * 31;
            Double d = this.amountStr;
            int result4 = (result3 + (d != null ? d.hashCode() : 0)) * 31;
            Long l = this.ctimeL;
            int result5 = (result4 + (l != null ? l.hashCode() : 0)) * 31;
            String str2 = this.sceneStr;
            return result5 + (str2 != null ? str2.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder sb = new StringBuilder("Transactions(accountBalance=");
            sb.append(this.accountBalance);
            sb.append(", address=");
            sb.append(this.address);
            sb.append(", amountStr=");
            sb.append(this.amountStr);
            sb.append(", ctimeL=");
            sb.append(this.ctimeL);
            sb.append(", sceneStr=");
            sb.append(this.sceneStr);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * The lists are compared element by element, in order, through Transaction.equals.
     */
    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof ContractCashFlow) {
                ContractCashFlow that = (ContractCashFlow) obj;
                return Intrinsics.areEqual(this.count, that.count) && Intrinsics.areEqual(this.transactionsList, that.transactionsList);
            }
            return false;
        }
        return true;
    }

    /**
     * With count 0 and an empty list, the result is 0*31 + 1 = 1, since an empty list hashes to 1.
     */
    public int hashCode() {
        Integer num = this.count;
        int result = (num != null ? num.hashCode() : 0) * 31;
        List<Transaction> list = this.transactionsList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("ContractCashFlowBean(count=");
        sb.append(this.count);
        sb.append(", transactionsList=");
        sb.append(this.transactionsList);
        sb.append(")");
        return sb.toString();
    }
}
