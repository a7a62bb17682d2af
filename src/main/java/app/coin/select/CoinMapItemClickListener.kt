/*
 * Returns the tapped coin-map entry to the calling activity as a Serializable extra under
 * "symbol". It also saves that entry's symbol to SymbolsCache, then sets RESULT_OK and finishes
 * the activity.
 */
package app.coin.select

import android.app.Activity
import android.content.Intent
import android.view.View
import app.market.coin.SymbolsCache
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.ui.fragment.CoinMapFragment
import java.io.Serializable
import kotlin.jvm.internal.Ref

class CoinMapItemClickListener(
    val fragment: CoinMapFragment,
    val listRef: Ref.ObjectRef<ArrayList<CoinMapBean>>
) : BaseQuickAdapter.OnItemClickListener {
    /**
     * Wraps a plain list in a Ref.ObjectRef so that both constructors end up reading the list
     * through listRef.
     */
    constructor(fragment: CoinMapFragment, list: ArrayList<CoinMapBean>) :
        this(fragment, Ref.ObjectRef<ArrayList<CoinMapBean>>().apply { element = list })

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
        val resultIntent = Intent()
        // The cast throws ClassCastException if the bean at this position is not Serializable.
        resultIntent.putExtra("symbol", listRef.element[position] as Serializable)
        // Lazily creates the cache, with no locking.
        if (SymbolsCache.instance == null) {
            SymbolsCache.instance = SymbolsCache()
        }
        SymbolsCache.instance!!.saveTradeSymbol(listRef.element.get(position).symbol, 0)
        // When the fragment is detached, activity is null and both calls are skipped, but the
        // symbol has already been saved.
        fragment.activity?.setResult(Activity.RESULT_OK, resultIntent)
        fragment.activity?.finish()
    }
}
