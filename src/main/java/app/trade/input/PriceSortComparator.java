/*
 * A Comparator for order-book rows held as Gson JsonArrays. It orders the rows by the price read
 * as a double from index 0 of each row.
 */
package app.trade.input;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.common.CommonUtils;

import java.util.Comparator;

import r2.j.b.Intrinsics;

/**
 * 价位排序
 */
public final class PriceSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        JsonArray jsonArray = (JsonArray) second;
        JsonElement secondPrice = jsonArray.get(0);
        Intrinsics.b(secondPrice, "it.get(0)");
        Double price = secondPrice.getAsDouble();
        JsonArray firstArray = (JsonArray) first;
        JsonElement firstPrice = firstArray.get(0);
        Intrinsics.b(firstPrice, "it.get(0)");
        // The second row's price is passed to compareValues first, so the arguments are swapped
        // compared with first-then-second. An element that is not a JsonArray, or an empty row,
        // makes the comparison throw.
        return CommonUtils.compareValues(price, firstPrice.getAsDouble());
    }
}
