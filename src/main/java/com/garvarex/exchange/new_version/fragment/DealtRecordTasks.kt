/*
 * Gives the latest-trades parse handlers task names; the aliases add no behavior.
 */
package com.garvarex.exchange.new_version.fragment

/** The latest-trades socket's names for its two parse steps: a live push ("tick") and a history reply ("data"). */
internal typealias HandleTickTask = DealtRecordTickHandler
internal typealias HandleDataTask = DealtRecordDetailHandler
