/*
 * Holds one user's trading profile as Gson parses it, with each JSON key mapped through
 * @SerializedName. Every field, including counts, times and statuses, is kept as a String that
 * defaults to empty.
 */
package com.garvarex.exchange.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin also gives the class a no-argument constructor, so
 * a key missing from the JSON keeps its "" value. Callers must parse numeric fields such as
 * completeOrders or trustScore themselves.
 */
data class PersonInfoBean(
        @SerializedName("imageUrl") var imageUrl: String = "",
        @SerializedName("otcNickName") var otcNickName: String = "",
        @SerializedName("completeOrders") var completeOrders: String = "", //完成订单数量
        @SerializedName("complainNum") var complainNum: String = "", //投诉数量
        @SerializedName("sucComplainNum") var sucComplainNum: String = "", //投诉成功数量
        @SerializedName("loginStatus") var loginStatus: String = "", //登录状态
        @SerializedName("registerTime") var registerTime: String = "", //注册时间
        @SerializedName("lastLoginTime") var lastLoginTime: String = "", //最后登录时间
        @SerializedName("authLevel") var authLevel: String = "", //认证等级
        @SerializedName("mobileAuthStatus") var mobileAuthStatus: String = "", //手机认证状态
        @SerializedName("trustScore") var trustScore: String = "", // 信任评分
        @SerializedName("otcOrderAvePaidTime") var otcOrderAvePaidTime: String = "", //订单平均付款耗时
        @SerializedName("otcLast30DaysComOrders") var otcLast30DaysComOrders: String = "", //最近30天成功订单数
)
