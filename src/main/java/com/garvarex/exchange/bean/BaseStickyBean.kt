/*
 * Requires implementing beans to expose one read-only string, stickItem.
 */
package com.garvarex.exchange.bean

interface BaseStickyBean {
    val stickItem: String
}
