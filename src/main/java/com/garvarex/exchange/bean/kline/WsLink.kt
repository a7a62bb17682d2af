/*
 * Builds a WebSocket request that Gson serializes as an event name plus optional params carrying
 * cb_id and channel.
 */
package com.garvarex.exchange.bean.kline

import com.google.gson.annotations.SerializedName

class WsLink(event: String = "", params: Params?) {

    constructor() : this("")

    /**
     * Passes an empty event up, then overwrites it, so only Params stays fixed.
     */
    constructor(event: String) : this("", Params("自定义","hhh")) {
        this.event = event
    }

    @SerializedName("event")
    var event: String = event

    @SerializedName("params")
    var params: Params? = params

    class Params(cbId: String, channel: String) {
        @SerializedName("cb_id")
        var cbId: String = cbId

        @SerializedName("channel")
        var channel: String = channel
    }

}
