package app.common.util

/** List helpers. */
object ListUtils {
    /** A new ArrayList holding the array's elements in order. */
    @JvmStatic
    fun <T> toArrayList(array: Array<out T>): ArrayList<T> = ArrayList(array.asList())
}
