/*
 * Sends the tapped country's dialing code and localised name back to the caller as RESULT_OK
 * extras, then closes the picker.
 */
package app.exchange.ui

import android.app.Activity
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.bean.CountryInfo
import com.garvarex.exchange.ui.activity.SelectAreaActivity

/**
 * 选中国家/地区后回传区号与地区名，并结束页面。
 */
class SelectAreaItemClickListener(
    val activity: SelectAreaActivity,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View?, position: Int) {
        e.g.a.a.g.a(activity)
        val countryInfo = adapter.data[position] as CountryInfo
        // Reuses the activity's own launch intent as the result. The caller reads countryCode and
        // area from the returned data, and any extras it passed in come back as well.
        activity.intent.putExtra("countryCode", countryInfo.dialingCode)
        activity.intent.putExtra("area", countryInfo.nameAdapterLanguage)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        u2.a.a.c.b().g(countryInfo)
        activity.finish()
    }
}
