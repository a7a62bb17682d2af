/*
 * Gson-mapped list of cash-flow type choices.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * 资金流水 类型选择
 */
data class CashFlowTypeBean(
        @SerializedName("cenceList")
        var cenceList: ArrayList<CenceList>){
    /**
     * Pairs a display text with its key; with no no-arg constructor, Gson may leave either null.
     */
    data class CenceList(
            @SerializedName("key_text")
            var key_text: String,
            @SerializedName("key")
            var key: String)
}
