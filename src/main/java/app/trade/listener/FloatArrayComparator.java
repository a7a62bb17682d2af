/*
 * Orders Gson JsonArray items by their first element read as a float, with the order set by
 * CommonUtils.compareValues.
 */
package app.trade.listener;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import app.common.CommonUtils;

import java.util.Comparator;

public final class FloatArrayComparator<T> implements Comparator<T> {
    /**
     * 比较数组
     */
    @Override
    public int compare(T it, T it2) {
        // Each compared item must be a JsonArray with at least one element, or the cast or get
        // fails.
        JsonElement element = ((JsonArray) it).get(0);
        r2.j.b.g.b(element, "it.get(0)");
        Float first = element.getAsFloat();
        element = ((JsonArray) it2).get(0);
        r2.j.b.g.b(element, "it.get(0)");
        return CommonUtils.compareValues(first, element.getAsFloat());
    }

}
