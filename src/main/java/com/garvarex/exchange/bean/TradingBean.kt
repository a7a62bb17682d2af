package com.garvarex.exchange.bean

/** EventBus event asking MainActivity to switch screens: position (tab or code) and content (a tag). */
data class TradingBean(var position: Int, var content: String)
