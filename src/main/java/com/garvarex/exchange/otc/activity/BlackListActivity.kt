/*
 * Shows the user's OTC blacklist in a list. onCreate wires the RecyclerView to the adapter, sets
 * an empty-state layout and a long-click listener, shows a progress dialog, then sends a signed
 * request for the BLACKLIST relations. The response goes to a BlackListObserver that is handed
 * this activity, whose adapter and relationships fields are plain public fields because of
 * @JvmField.
 */
package com.garvarex.exchange.otc.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.ApiManager
import app.api.SignatureUtil
import app.otc.callback.BlackListLongClickListener
import app.otc.callback.BlackListObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.adapter.OTCBlackListAdapter
import com.garvarex.exchange.otc.bean.BlackListData
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import kotlinx.android.synthetic.main.activity_black_list.*

class BlackListActivity : NewBaseActivity() {

    lateinit var context:Context
    @JvmField var adapter = OTCBlackListAdapter(mutableListOf())
    @JvmField var relationships = ArrayList<BlackListData.Relationship>()

    companion object{
        @JvmStatic
        fun start(context: Context){
            context.startActivity(Intent(context, BlackListActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_black_list)
        context = this

        rv_black_list.layoutManager = LinearLayoutManager(context)
        rv_black_list.adapter = adapter
        // This binding must come before setEmptyView with a layout id, because the empty view is
        // inflated against the RecyclerView the adapter is bound to.
        adapter.bindToRecyclerView(rv_black_list)
        adapter.setEmptyView(R.layout.otc_no_date)

        adapter.onItemLongClickListener = BlackListLongClickListener(this@BlackListActivity)

        showProgressDialog()

        val map = ApiManager.instance.buildParams(false)
        map["relationType"] = "BLACKLIST"
        // Asking for page 1 with a page size of 10000 fetches the whole list in one request, so
        // this screen does no paging.
        map["pageSize"] = 10000.toString()
        map["page"] = 1.toString()

        // Signing comes after every parameter is set, so the map that is sent is the one that was
        // signed.
        SignatureUtil.sign(map)
        ApiManager.instance.otcApi.getBlacklist(ApiManager.instance.toRequestBody(map))
            .subscribeOn(p2.a.a.h.a.b)
            .observeOn(p2.a.a.a.a.a.b())
            .subscribe(BlackListObserver(this@BlackListActivity))
    }

}
