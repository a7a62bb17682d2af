/*
 * Models an entry with an item key, a langTxt text and a list of child entries carrying the same
 * two text fields, each mapped to a JSON key by @SerializedName. The outer equals and hashCode
 * reach every child through the list's element-wise equals and hashCode. Both classes must
 * therefore keep equals and hashCode consistent with each other.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContractSceneList {
    @SerializedName("childItem")
    @Nullable
    public final List<ChildItem> childItem;

    @SerializedName("item")
    @Nullable
    public final String item;

    @SerializedName("langTxt")
    @NotNull
    public final String langTxt;

    public ContractSceneList() {
        ArrayList<ChildItem> emptyList = new ArrayList<>();
        this.childItem = emptyList;
        this.item = "";
        this.langTxt = "";
    }

    public static final class ChildItem {
        @SerializedName("item")
        @Nullable
        public final String item;

        @SerializedName("langTxt")
        @Nullable
        public final String langTxt;

        public ChildItem() {
            this.item = "";
            this.langTxt = "";
        }

        /**
         * Stores the given values as they are, nulls included. equals and hashCode accept nulls
         * and hash a null as 0.
         */
        public ChildItem(@Nullable String item, @Nullable String langTxt) {
            this.item = item;
            this.langTxt = langTxt;
        }

        @Override
        public boolean equals(@Nullable Object o) {
            if (this != o) {
                if (o instanceof ChildItem) {
                    ChildItem that = (ChildItem) o;
                    if (Intrinsics.areEqual(this.item, that.item) && Intrinsics.areEqual(this.langTxt, that.langTxt)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        /**
         * The result is hash(item)*31 + hash(langTxt). With both fields empty or both null it is
         * 0, so those two cases collide, though equals still tells them apart.
         */
        public int hashCode() {
            String str = this.item;
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.langTxt;
            return result + (str2 != null ? str2.hashCode() : 0);
        }

        @NotNull
        public String toString() {
            StringBuilder sb = new StringBuilder("ChildItem(item=");
            sb.append(this.item);
            sb.append(", langTxt=");
            sb.append(this.langTxt);
            sb.append(")");
            return sb.toString();
        }
    }

    public boolean equals(@Nullable Object obj) {
        if (this != obj) {
            if (obj instanceof ContractSceneList) {
                ContractSceneList that = (ContractSceneList) obj;
                return Intrinsics.areEqual(this.childItem, that.childItem) && Intrinsics.areEqual(this.item, that.item) && Intrinsics.areEqual(this.langTxt, that.langTxt);
            }
            return false;
        }
        return true;
    }

    /**
     * The fields are folded as ((list*31)+item)*31+langTxt. A default instance gives
     * ((1*31)+0)*31+0 = 961, since an empty list hashes to 1 and "" hashes to 0.
     */
    public int hashCode() {
        List<ChildItem> list = this.childItem;
        int result = (list != null ? list.hashCode() : 0) * 31;
        String str = this.item;
        int result2 = (result + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.langTxt;
        return result2 + (str2 != null ? str2.hashCode() : 0);
    }

    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder("ContractSceneList(childItem=");
        sb.append(this.childItem);
        sb.append(", item=");
        sb.append(this.item);
        sb.append(", langTxt=");
        sb.append(this.langTxt);
        sb.append(")");
        return sb.toString();
    }
}
