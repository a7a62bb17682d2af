/*
 * Holds the parsed reply of an OTC advert listing: a total count plus an optional list of adverts,
 * each with price, per-trade limits, publisher details and its payment methods. Gson fills every
 * field from the JSON key named in its @SerializedName annotation, and no field is computed here.
 */
package com.garvarex.exchange.bean.otc

import com.google.gson.annotations.SerializedName

/**
 * The JSON "count" lands in volume. Because volume has no default, Kotlin makes no no-argument
 * constructor, so Gson does not run the ArrayList() default and a missing "advertList" key leaves
 * null; callers must null-check it.
 */
data class OTCCommdityBean(
    @SerializedName("count")
    val volume: Int, //总数量
    @SerializedName("advertList")
    val advertList: ArrayList<AdvertListBean>? = ArrayList()
) {
    /**
     * Every parameter has a default, so Kotlin adds a no-argument constructor that Gson can use,
     * and any key missing from the JSON keeps its default (0.0, "", 0 or an empty payments list).
     */
    data class AdvertListBean(

        @SerializedName("volume")
        val volume: Double = 0.0,//广告数量

        @SerializedName("volumeBalance")
        val volumeBalance: Double = 0.0,//剩余数量

        @SerializedName("side")
        val side: String = "",//广告类型  ALL 无定义 BUY买入  SELL卖出

        @SerializedName("otcNickName")
        val otcNickName: String = "",//会员昵称

        @SerializedName("isBlockTrade")
        val isBlockTrade: String = "",//是否大宗交易 N普通交易 Y大宗交易

        @SerializedName("price")
        val price: Double = 0.0,//价格

        @SerializedName("payCoin")
        val payCoin: String = "",//进货币

        @SerializedName("paySymbol")
        val paySymbol: String = "",//  usdt/gbp

        @SerializedName("imageUrl")
        val imageUrl: String = "",//头像

        @SerializedName("creditGrade")
        val creditGrade: Double = 0.0,//被信用

        @SerializedName("maxTrade")
        val maxTrade: Double = 0.0,//单笔最大限额

        @SerializedName("payments")
        val payments: ArrayList<PaymentsList> = ArrayList(),//支付参数

        @SerializedName("minTrade")
        val minTrade: Double = 0.0,//单笔最小限额

        @SerializedName("userId")
        val userId: Int = 0,//发布方用户ID

        @SerializedName("advertId")
        val advertId: Int = 0,//广告ID

        @SerializedName("completeOrders")
        val completeOrders: Int = 0,//广告订单总数

        @SerializedName("loginStatus")
        val loginStatus: Int = 0,//是否开启商家认证 0非 1开启

        @SerializedName("sideText")
        val sideText: String = "",

    ) {
        // 支付参数
        data class PaymentsList(
            @SerializedName("key")
            val key: String = "",//APP内正式存储支付方式
            @SerializedName("title")
            val title: String = "",//APP输出withdraw页面使用
            @SerializedName("account")
            val account: String = "",//收款账号
            @SerializedName("numberCode")
            val numberCode: String = "",//昵称供UI切图
            @SerializedName("icon")
            val icon  : String = "",//图标供UI切图
            @SerializedName("used")
            val used  : Boolean,//广告中支付方式是否允许的参数
            @SerializedName("open")
            val open  : Boolean,//会员系统中是否启用此支付方式

        )
    }
}
