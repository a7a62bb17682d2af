package com.garvarex.exchange.new_version.fragment

import com.google.gson.JsonArray
import java.util.Comparator

/**
 * Orders depth rows by their first element (the price), highest first.
 */
class DepthSortComparator<T>(private val kind: Int) : Comparator<T> {
    /**
     * The arguments are swapped, so larger prices sort first. For example, rows priced 101 and 99
     * sort as 101, 99. Each element must be a JsonArray whose first item is numeric.
     */
    override fun compare(o1: T, o2: T): Int {
        return when(kind) {
            0, 1 -> compareValues((o2 as JsonArray).get(0).asDouble, (o1 as JsonArray).get(0).asDouble)
            else -> throw NullPointerException()
        }
    }
}
