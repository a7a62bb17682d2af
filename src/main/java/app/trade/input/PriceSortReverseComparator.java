/*
 * A Comparator for Gson JsonArray price rows. It compares the double at index 0 of each row, using
 * the same steps as PriceSortComparator.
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
public final class PriceSortReverseComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        JsonArray jsonArray = (JsonArray) second;
        JsonElement secondPrice = jsonArray.get(0);
        Intrinsics.b(secondPrice, "it.get(0)");
        Double price = secondPrice.getAsDouble();
        JsonArray firstArray = (JsonArray) first;
        JsonElement firstPrice = firstArray.get(0);
        Intrinsics.b(firstPrice, "it.get(0)");
        // The arguments are swapped here too (second row first). Any non-JsonArray element or row
        // without an index 0 makes the call throw.
        return CommonUtils.compareValues(price, firstPrice.getAsDouble());
    }
}
