/*
 * Runs on an Anko background task: it reads the "data" array from the JSON reply held in `json`,
 * turns each element into a deal record with Gson, and then hands the whole list to the fragment's
 * `prependDeals` on the UI thread. Parsing stays off the main thread, and only the view update is
 * posted back.
 */
package com.garvarex.exchange.new_version.fragment

import android.text.TextUtils
import com.google.gson.Gson
import com.garvarex.exchange.bean.NewTransactionData
import com.garvarex.exchange.new_version.fragment.DealtRecordFragment.Companion.prependDeals
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class DealtRecordDetailHandler(
        val fragment: DealtRecordFragment,
        private val json: Ref.ObjectRef<out Any?>) : (AnkoAsyncContext<DealtRecordFragment>) -> Unit {
    override fun invoke(weakRef: AnkoAsyncContext<DealtRecordFragment>) {
        val dataJson = (json.element as JSONObject).optJSONArray("data").toString()
        val data: MutableList<NewTransactionData.NewTransactionDetail> = arrayListOf()
        // An empty string leaves `data` empty, and `prependDeals` ignores an empty list, so the
        // rows stay as they are.
        if (!TextUtils.isEmpty(dataJson)) {
            try {
                val array = JSONArray(dataJson)
                (0 until array.length()).forEach {
                    data.add(Gson().fromJson(array.get(it).toString(),
                            NewTransactionData.NewTransactionDetail::class.java
                    ))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }
        // `prependDeals` writes to views, so it has to run on the main thread; Anko skips this
        // block once the fragment behind the context has been collected.
        weakRef.uiThread {
            fragment.prependDeals(data)
        }
    }
}
