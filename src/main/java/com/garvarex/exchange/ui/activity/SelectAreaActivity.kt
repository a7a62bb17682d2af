/*
 * Builds a country dialing-code picker from two bundled JSON assets. The short top list is
 * reordered so the signed-in user's country comes first. displayCountries is then filled with the
 * top entries, followed by every full-list entry that has a dialing code. That list backs an
 * AreaAdapter, which a side bar, a sticky section decoration, a click listener and a search
 * watcher then use through the activity or the adapter.
 */
package com.garvarex.exchange.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exchange.ui.AreaDataListener
import app.exchange.ui.AreaSearchWatcher
import app.exchange.ui.AreaSideBarListener
import app.exchange.ui.SelectAreaItemClickListener
import app.exchange.ui.SelectAreaStickyHeaderProvider
import app.json.common.ext.parseJson
import com.google.gson.Gson
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.CountryInfo
import app.market.coin.LoginManager
import com.garvarex.exchange.new_version.adapter.AreaAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.garvarex.exchange.widget.MySideBar
import com.garvarex.exchange.widget.SectionDecoration
import base.utils.FileUtils
import org.json.JSONArray
import org.json.JSONException
import java.nio.charset.Charset

class SelectAreaActivity : NewBaseActivity() {

    @JvmField var topCountries = ArrayList<CountryInfo>()
    @JvmField val displayCountries = ArrayList<CountryInfo>()

    companion object {
        val TAG = SelectAreaActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_area)

        findViewById<TextView>(R.id.tv_cancel).setOnClickListener { finish() }

        // The asset's countryList value is turned back into a string and parsed again as a
        // JSONArray; a JSONException stops the loop, so only the entries already added are kept,
        // and the screen still opens.
        val area =
            FileUtils.readAsset("area.json").toByteArray(Charset.defaultCharset()).parseJson()
                .get("countryList").toString()
        val countries = ArrayList<CountryInfo>()
        if (!TextUtils.isEmpty(area)) {
            try {
                val country = JSONArray(area)
                for (j in 0 until country.length()) {
                    val item = country[j].toString()
                    val countryInfo = Gson().fromJson(item, CountryInfo::class.java)
                    countries.add(countryInfo)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        val areaTop =
            FileUtils.readAsset("area_top.json").toByteArray(Charset.defaultCharset()).parseJson()
                .get("countryList").toString()
        val topList = ArrayList<CountryInfo>()
        if (!TextUtils.isEmpty(areaTop)) {
            try {
                val countryTop = JSONArray(areaTop)
                for (j in 0 until countryTop.length()) {
                    val item = countryTop[j].toString()
                    val countryInfo = Gson().fromJson(item, CountryInfo::class.java)
                    topList.add(countryInfo)
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        topCountries = topList

        val user = LoginManager.getInstance().getUser()
        // Prefers the KYC country code, falls back to the profile country code, and ends as an
        // empty string when both are null or empty, which skips the reordering below.
        var targetCode = user?.kycCountryCode
        if (targetCode.isNullOrEmpty()) {
            targetCode = user?.countryCode
            if (targetCode.isNullOrEmpty()) {
                targetCode = ""
            }
        }

        // Move the user's own country to the top of the list
        if (targetCode.isNotEmpty()) {
            // Countries are matched by dialingCode against the user's code. Example: top list [A,
            // B, C] with C matching gives index 2, and C is moved to give [C, A, B].
            val index = topCountries.indexOfFirst { it.dialingCode == targetCode }
            if (index == -1) {
                // When the code is not in the top list, every full-list match is inserted at
                // position 0, so two matches X then Y end up as [Y, X, ...]; those countries also
                // stay in the full list below.
                countries.forEach { info ->
                    if (info.dialingCode == targetCode) {
                        topCountries.add(0, info)
                    }
                }
            } else {
                val item = topCountries.removeAt(index)
                topCountries.add(0, item)
            }
        }
        displayCountries.addAll(topCountries)

        // Full-list entries with an empty dialing code are dropped here, but the top entries were
        // added above without that check.
        countries.forEach { info ->
            if (!TextUtils.isEmpty(info.dialingCode)) {
                displayCountries.add(info)
            }
        }

        val mAdapter = AreaAdapter(displayCountries)
        mAdapter.bindToRecyclerView(findViewById<RecyclerView>(R.id.rv_area))
        findViewById<RecyclerView>(R.id.rv_area)?.setAdapter(mAdapter)
        findViewById<MySideBar>(R.id.area_side_bar)?.setOnTouchingLetterChangedListener(
            AreaSideBarListener(this)
        )
        // headerCount marks how many leading rows belong to the top section, counted after any
        // user country was inserted.
        findViewById<RecyclerView>(R.id.rv_area)?.addItemDecoration(
            SectionDecoration(
                this, SelectAreaStickyHeaderProvider(this)
            ).also { it.headerCount = topCountries.size }
        )
        mAdapter.setOnItemClickListener(SelectAreaItemClickListener(this))
        mAdapter.listener = AreaDataListener(mAdapter)
        findViewById<EditText>(R.id.et_search)?.addTextChangedListener(AreaSearchWatcher(mAdapter))
    }
}
