/*
 * Plain data holder for one user's account state, grouping auth, market limits, profile, coin
 * withdrawal bounds and a notice as nested data classes.
 */
package com.garvarex.exchange.bean

/**
 * Both lists default to empty, so callers must supply only auth, user and notice.
 */
data class UserInfo(
    var auth: Auth,
    var open_markets:List<OpenMarket> = arrayListOf(),
    val user: User,
    var open_coins:List<OpenCoin> = arrayListOf(),
    var notice:Notice
) {
    data class Auth(
        var level: Int,
        var status_msg: String="",
        var type: String="",
        var click: String="",
        var status: Int
    )
    data class OpenMarket(
        var symbol: String="",
        var limit_min: Float=0f,
        var market_sell_min: Float=0f,
        var market_buy_min: Float=0f
    )
    /**
     * uid and the four Int status fields have no default and must be passed.
     */
    data class User(
        var uid:Int,
        var mobile: String="",
        var email: String="",
        var username: String="",
        var mobile_authenticator_status: Int,
        var google_authenticator_status: Int,
        var exchange_verify: Int,
        var countrycode: String="",
        var capital_status: Int,
        val invite_code: String=""
    )
    data class OpenCoin(
        var symbol: String="",
        var withdraw_one_max: Float=0f,
        var withdraw_one_min: Float=0f
    )
    /**
     * Carries only a title, empty unless given.
     */
    data class Notice(
        var title: String=""
    ) {

    }

}
