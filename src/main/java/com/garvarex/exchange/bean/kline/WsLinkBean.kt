/*
 * Pairs a channel name with a raw JSON string for it.
 */
package com.garvarex.exchange.bean.kline

class WsLinkBean{
    constructor(channel: String,json:String){
        this.channel = channel
        this.json = json
    }

    var channel : String = ""

    var json : String = ""
}
