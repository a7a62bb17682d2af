/*
 * Turns the country list response into sectioned rows for the fiat currency picker in
 * CryptoBuyFragment, then shows the picker dialog. Suggested countries go under a popular header
 * and the rest under an all header, and together they replace whatever mFiatCountrySections held.
 */
package app.fiat.buy

import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fiat.FiatCurrencyCountryBean
import com.garvarex.exchange.fiat.fragment.CryptoBuyFragment
import com.garvarex.exchange.new_version.adapter.FiatCountryChooseAdapter
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import app.network.gson.BaseObserver

/**
 * 国家 列表 回调
 */
class CountryListCallback(private val fragment: CryptoBuyFragment) :
    BaseObserver<Any>() {
    override fun handleErrorCode(code: Int, msg: String?) {
        super.handleErrorCode(code, msg)
        if (fragment.mContext is NewBaseActivity)
            (fragment.mContext as NewBaseActivity).dismissProgressDialog()
    }

    override fun onSuccess(data: Any?) {
        val countList = data as List<FiatCurrencyCountryBean>?
        if (fragment.getHostActivity().isFinishing || fragment.getHostActivity().isDestroyed) return
        if (fragment.mContext is NewBaseActivity)
            (fragment.mContext as NewBaseActivity).dismissProgressDialog()
        // A null or empty list returns before the old sections are cleared or the dialog is shown.
        if (countList.isNullOrEmpty()) {
            return
        }
        fragment.mFiatCountrySections.clear()
        run {
            val dataList1: MutableList<FiatCountryChooseAdapter.MySection> = java.util.ArrayList()
            val recommendationSection = FiatCountryChooseAdapter.MySection(
                true,
                fragment.mContext.getString(R.string.popular)
            )
            val otherSection = FiatCountryChooseAdapter.MySection(
                true,
                fragment.mContext.getString(R.string.all)
            )
            dataList1.add(recommendationSection)
            for (item in countList) {
                if (item.suggest == true) {
                    dataList1.add(FiatCountryChooseAdapter.MySection(item))
                }
            }
            // A list holding only the popular header means no country was suggested, so the header
            // is dropped rather than shown empty.
            if (dataList1.size == 1)
                dataList1.clear()
            //SectionData部分
            dataList1.add(otherSection)
            // Items whose suggest is null or false land here, so each country appears once.
            // Countries A (suggested), B and C give popular, A, all, B, C, while with none
            // suggested they give all, A, B, C.
            for (item in countList) {
                // 根据请求结果来显示
                if (item.suggest != true) {
                    dataList1.add(FiatCountryChooseAdapter.MySection(item))
                }
            }
            fragment.mFiatCountrySections.addAll(
                dataList1
            )
        }
        //填充法币国家列表 弹框
        CryptoBuyFragment.showFiatCurrencyListDialog(fragment)
    }
}
