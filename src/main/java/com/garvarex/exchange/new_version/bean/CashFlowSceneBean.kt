/*
 * Gson model for a list of scenes, each a key with its text, where absent fields keep empty
 * defaults.
 */
package com.garvarex.exchange.new_version.bean

import com.google.gson.annotations.SerializedName

data class CashFlowSceneBean(
    @SerializedName("sceneList")
    val sceneList: ArrayList<Scene> = arrayListOf()
) {
    data class Scene(
        @SerializedName("key")
        val key: String? = "",
        @SerializedName("key_text")
        val keyText: String? = ""
    )
}
