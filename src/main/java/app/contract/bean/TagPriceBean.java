/*
 * Holds an index price and a tag price as nullable Doubles read from JSON, with equals, hashCode
 * and toString over both.
 */
package app.contract.bean;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TagPriceBean {
  @SerializedName("indexPrice") @Nullable public final Double indexPrice;
  @SerializedName("tagPrice") @Nullable public final Double tagPrice;

  public TagPriceBean() {
    this.indexPrice = .0;
    // Both fields get the same boxed 0.0 instance, so a default bean has equal prices; Gson later
    // replaces either field on its own.
    this.tagPrice = this.indexPrice;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TagPriceBean)) {
      return false;
    }
    TagPriceBean other = (TagPriceBean) o;
    return r2.j.b.g.a(indexPrice, other.indexPrice)
        && r2.j.b.g.a(tagPrice, other.tagPrice);
  }

  @Override
  public int hashCode() {
    // A default bean hashes to 0 * 31 + 0 = 0, since Double 0.0 hashes to 0.
    int result = indexPrice != null ? indexPrice.hashCode() : 0;
    result = result * 31 + (tagPrice != null ? tagPrice.hashCode() : 0);
    return result;
  }

  @Override
  @NotNull
  public String toString() {
    return new StringBuilder("TagPriceBean(indexPrice=").append(indexPrice)
        .append(", tagPrice=").append(tagPrice)
        .append(")").toString();
  }
}
