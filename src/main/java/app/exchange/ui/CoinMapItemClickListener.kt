/*
 * Opens the market detail screen for the tapped coin and adds its symbol to the coin list store.
 * It then reads the stored history to decide whether one symbol is removed, and closes the screen.
 * The chosen bean reaches the detail screen through a shared LiveData that is set before that
 * screen starts.
 */
package app.exchange.ui

import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.ui.activity.CoinMapActivity
import com.tencent.mmkv.MMKV
import app.market.coin.CoinListStore
import java.io.ByteArrayInputStream
import java.io.ObjectInputStream
import java.util.LinkedHashMap

/**
 * 点击币种：打开行情详情并记入列表；历史记录超过 5 条时移除一项，然后关闭页面。
 */
class CoinMapItemClickListener(
    val activity: CoinMapActivity,
) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val coinMapBean: CoinMapBean = adapter.data[position] as CoinMapBean
        // LiveData keeps the latest value, so the detail screen receives this bean once it starts
        // observing.
        MarketDetail4Activity.selectedCoinLiveData.postValue(coinMapBean)
        MarketDetail4Activity.start(activity.context)
        CoinListStore.instance.addSymbol(coinMapBean.symbol, false)
        val string: String = MMKV.defaultMMKV().decodeString("history", "")
        // 历史记录以 Base64 编码的序列化 LinkedHashMap 存在 MMKV 中
        val treeMap: LinkedHashMap<String, CoinMapBean> = if (TextUtils.isEmpty(string)) {
            // An empty or absent history string gives an empty map, and no decoding is attempted.
            LinkedHashMap()
        } else {
            // Flag 0 is Base64.DEFAULT. The map is only read for its size here and is not written
            // back.
            ObjectInputStream(ByteArrayInputStream(Base64.decode(string, 0))).readObject() as LinkedHashMap<String, CoinMapBean>
        }
        // More than five entries, meaning six or more, triggers exactly one removal, whose symbol
        // is taken from activity.historyCoins.
        if (treeMap.size > 5) {
            CoinListStore.instance.removeSymbol(
                r2.f.d.k(activity.historyCoins).symbol,
                false,
            )
        }
        activity.finish()
    }
}
