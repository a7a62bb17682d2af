/*
 * Gson-mapped response models: a scene with an item key, a loosely typed langTxt and nullable
 * child entries, each child holding item and langTxt strings.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class SceneList(
    @SerializedName("childItem")
    val childItem: List<ChildItem?>? = mutableListOf(),
    @SerializedName("item")
    val item: String? = "",
    @SerializedName("langTxt")
    val langTxt: Any? = Any()
) {
    data class ChildItem(
        @SerializedName("item")
        val item: String? = "",
        @SerializedName("langTxt")
        val langTxt: String? = ""
    )
}
