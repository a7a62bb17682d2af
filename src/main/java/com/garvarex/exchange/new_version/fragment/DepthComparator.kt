/*
 * Casts both arguments to JsonArray and reads element 0 as a Double; types 0 and 1 give the same
 * order.
 */
package com.garvarex.exchange.new_version.fragment

import com.google.gson.JsonArray

/**
 * Orders depth entries by their price (element 0), highest first.
 */
class DepthComparator<T>(private val type:Int) : Comparator<T> {


    override fun compare(o1: T, o2: T): Int {
        return when (type) {
            0 -> {
                // Passing o2 first to compareValues reverses the natural order, so 7.0 sorts
                // before 5.0.
                compareValues((o2 as JsonArray).get(0).asDouble, (o1 as JsonArray).get(0).asDouble)
            }
            1 -> {
                compareValues((o2 as JsonArray).get(0).asDouble, (o1 as JsonArray).get(0).asDouble)
            }
            else->throw NullPointerException()
        }
    }
}
