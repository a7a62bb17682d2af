/*
 * Shows a coin's introduction as page 2 of a wrap-content view pager. Each time the coin selected
 * in MarketDetail4Activity changes, the base symbol is taken from the pair name and sent in a
 * signed request. The response goes to CoinIntroCallback, which is handed this fragment and fills
 * the rows through findCachedView.
 */
package com.garvarex.exchange.new_version.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.api.ApiManager
import app.api.SignatureUtil
import app.trade.listener.CoinIntroCallback
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.coin.CoinMapBean
import com.garvarex.exchange.new_version.activity.MarketDetail4Activity
import com.garvarex.exchange.widget.WrapContentViewPager

class CoinMapIntroFragment : Fragment() {
    @JvmField val tag = CoinMapIntroFragment::class.java.simpleName
    var viewPager: WrapContentViewPager? = null

    /** The view with this id in the intro page (the response callback fills the rows through it). */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        MarketDetail4Activity.selectedCoinLiveData.observe(this, Observer {
            // For a name like "ETH/USDT" the request uses "ETH", and a null coin or name falls
            // back to "BTC". The observer is tied to this fragment's lifecycle.
            val coin = it as CoinMapBean?
            loadCoinIntro(coin?.name?.split("/")?.get(0) ?: "BTC")
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString("coin_name").toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_coin_viewpager, container, false)
        // The page is registered only if the owner set viewPager before the view was created;
        // otherwise it is not added to the pager.
        viewPager?.addPageView(view, 2)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun loadCoinIntro(coin: String) {
        ApiManager.instance!!.run {
            val params = buildParams(false)
            params["coin_symbol"] = coin
            // Signing comes after coin_symbol is put in, so the signed map includes it.
            SignatureUtil.sign(params)
            appApi.getCoinIntro(params.toRequestBody())
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(CoinIntroCallback(this@CoinMapIntroFragment))
        }
    }
}
