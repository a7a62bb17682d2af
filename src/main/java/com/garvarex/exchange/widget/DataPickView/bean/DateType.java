/*
 * Holds one constant only, so any DateType value is TYPE_YMD or null.
 */
package com.garvarex.exchange.widget.DataPickView.bean;

/** Which fields a date picker shows; TYPE_YMD is year, month and day. */
public enum DateType {
    TYPE_YMD
}
