/*
 * Runs on an Anko background task: it maps the whole tick message held in `json` onto
 * `NewTransactionData` with Gson. When that gives a result, its `tick.data` deals are prepended to
 * the fragment's rows on the UI thread.
 */
package com.garvarex.exchange.new_version.fragment

import com.google.gson.Gson
import com.garvarex.exchange.bean.NewTransactionData
import com.garvarex.exchange.new_version.fragment.DealtRecordFragment.Companion.prependDeals
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONObject

internal class DealtRecordTickHandler(
        private val fragment: DealtRecordFragment,
        private val json: Ref.ObjectRef<out Any?>) : (AnkoAsyncContext<DealtRecordFragment>) -> Unit {
    override fun invoke(weakRef: AnkoAsyncContext<DealtRecordFragment>) {
        val jsonString = (json.element as JSONObject).toString()
        val newTransactionData: NewTransactionData? = Gson().fromJson(jsonString, NewTransactionData::class.java)

        // A null parse result skips the update entirely.
        newTransactionData?.let { data ->
            weakRef.uiThread {
                fragment.prependDeals(data.tick.data)
            }
        }
    }
}
