/*
 * Builds the OTC trading home screen, which has a menu popup, a tab strip of OTC coins and a
 * ViewPager with one OTCCommodityInformationFragment per coin. onCreateView inflates the layout
 * and registers with EventBus, and onActivityCreated then builds the popup, tabs and pages. The
 * filter state (isBlockTrade, payCoin, payment, currentTabIndex) lives on this fragment, and
 * updateFilter pushes it to every page. That push happens when an OTCEventBus4AssetBean arrives
 * and when onActivityResult returns. titles and fragments fill in the same order, so index i means
 * the same coin in both lists and in the pager.
 */
package com.garvarex.exchange.otc.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.tabs.TabLayout
import com.garvarex.exchange.R
import com.garvarex.exchange.otc.adapter.OTCPopAdapter
import com.garvarex.exchange.otc.bean.OTCEventBus4AssetBean
import com.garvarex.exchange.otc.bean.OTCPopBean
import com.garvarex.exchange.ui.adapter.MarketPageAdapter
import app.market.coin.CoinMarketCache
import app.otc.asset.callback.OtcHomeMenuClickListener
import app.common.CommonUtils
import app.widget.popup.CustomPopupBuilder
import unnamed.FragmentClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OTCHomePageFragment : Fragment() {
    /**
     * Passed as the first argument of updateFilter; onMessageEvent resets it to 0, and
     * onActivityResult sends whatever value it holds.
     */
    var currentTabIndex = 0
    /**
     * Created once in onActivityCreated and exposed as a JVM field; OtcHomeMenuClickListener
     * handles its list row clicks.
     */
    @JvmField var popupWindow: CustomPopupBuilder? = null
    //选币
    var isBlockTrade = ""
    /**
     * Copied into each page's arguments when the pages are built; only a result handled in
     * onActivityResult replaces it.
     */
    var payCoin = "CNY"
    var payment = ""
    //tab
    var titles = ArrayList<String>()
    /**
     * Holds one page per entry of titles, in the same order; both cast loops rely on every element
     * being an OTCCommodityInformationFragment, which is the only type added here.
     */
    val fragments = ArrayList<Fragment>()
    var popItems = ArrayList<OTCPopBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            it.getString(ARG_PARAM1)
            it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_otchome_page, container, false)
        // The isRegistered check stops a repeated onCreateView, such as after coming back from the
        // back stack, from registering this fragment twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        return view
    }

    // 更新tab样式
    fun updateTabButtons(isBuy: Boolean) {
        // Swaps the green and white backgrounds and the white and dialog_button text colors
        // between btn_buy and btn_sell; when the view is gone, every safe call is skipped and
        // nothing changes.
        if (isBuy) { // 买入tab激活
            view?.findViewById<Button?>(R.id.btn_buy)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shap_green_left)
            view?.findViewById<Button?>(R.id.btn_buy)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            view?.findViewById<Button?>(R.id.btn_sell)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shap_white_right)
            view?.findViewById<Button?>(R.id.btn_sell)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_button))
        } else { // 卖出tab激活
            view?.findViewById<Button?>(R.id.btn_buy)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shap_white_right)
            view?.findViewById<Button?>(R.id.btn_buy)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.dialog_button))
            view?.findViewById<Button?>(R.id.btn_sell)?.background = ContextCompat.getDrawable(requireContext(), R.drawable.shap_green_left)
            view?.findViewById<Button?>(R.id.btn_sell)?.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Runs on the main thread, so it can touch views directly; if the event arrives before
     * onActivityCreated, titles and fragments are still empty and only the buttons change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OTCEventBus4AssetBean) {
        updateTabButtons(event.buyorsell)
        //刷新子页面数据
        currentTabIndex =  0
        for (f in fragments) {
            (f as OTCCommodityInformationFragment).updateFilter(currentTabIndex, isBlockTrade, payCoin, payment,"")
        }
        // 切换到相应tab
        val coin = event.coin
        // Example: titles ["A", "B"] and event.coin "B" give i = 1, which moves the pager to the
        // second page; a coin not in titles leaves the page unchanged.
        if(titles.size > 0 && titles.contains(coin)){
            for (i in 0 until titles.size) {
                if(titles[i] == coin){
                    val viewPager = requireView().findViewById<ViewPager>(R.id.vp_otchomepage)
                    viewPager.currentItem = i
                    break
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Five menu rows in a fixed order; the adapter passes row clicks to
        // OtcHomeMenuClickListener.
        val item = OTCPopBean(CommonUtils.getString(R.string.account_transfer), R.drawable.ic_my_advertisements)
        val item2 = OTCPopBean(CommonUtils.getString(R.string.order_records), R.drawable.ic_red_wallet)
        val item3 = OTCPopBean(CommonUtils.getString(R.string.otc_collect_money), R.drawable.ic_presentation)
        val item4 = OTCPopBean(CommonUtils.getString(R.string.funding_password), R.drawable.ic_user_icon)
        val item5 = OTCPopBean(CommonUtils.getString(R.string.oct_mine_black_list), R.drawable.ic_balance)
        popItems.add(item)
        popItems.add(item2)
        popItems.add(item3)
        popItems.add(item4)
        popItems.add(item5)
        // 添加配置已有的底部Sheet视图并配置
        val builder = CustomPopupBuilder()
        builder.context = requireContext() // 设置上下文
        builder.contentView = null // 设置布局视图
        builder.layoutId = R.layout.bottom_sheet_layout // 设置布局文件
        builder.outsideTouchable = true
        builder.width = CommonUtils.dp2px(context, 177f) // 设置Sheet的宽度[dp转换px]
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT // 设置Sheet的高度
        builder.dimAlpha = 0.8f // 设置Sheet以外区域的透明度(0.0~1.0)
        builder.dimColor = Color.BLACK // 设置Sheet以外区域的背景色
        builder.dimEnabled = true
        builder.outsideTouchable = true
        builder.create() // 参数配置完成，创建Sheet实例
        popupWindow = builder
        val manager: RecyclerView.LayoutManager = LinearLayoutManager(requireContext())
        val mAdapter: BaseQuickAdapter<OTCPopBean, BaseViewHolder> = OTCPopAdapter(popItems)
        // rv_pop is looked up inside the popup's own view, not this fragment's layout.
        popupWindow?.getPopupView()?.findViewById<RecyclerView?>(R.id.rv_pop)?.layoutManager = manager
        popupWindow?.getPopupView()?.findViewById<RecyclerView?>(R.id.rv_pop)?.adapter = mAdapter
        mAdapter.setOnItemClickListener(OtcHomeMenuClickListener(this@OTCHomePageFragment))

        //otc支持的币种
        titles = CoinMarketCache.lookup.getOtcCoins()
        for (i in titles.indices) {
            // Each page gets its coin name, the current filters, cur_type 0 and its own position
            // as cur_index.
            val fragment = OTCCommodityInformationFragment()
            val bundle = Bundle()
            bundle.putString("market_name", titles[i])
            bundle.putString("isBlockTrade", isBlockTrade)
            bundle.putString("payCoin", payCoin)
            bundle.putString("payment", payment)
            bundle.putInt("cur_type", 0)
            bundle.putInt("cur_index", i)
            fragment.arguments = bundle
            fragments.add(fragment)
        }

        // Example: 6 coins give MODE_SCROLLABLE, while 5 or fewer give MODE_FIXED and share the
        // strip width.
        if (titles.size > 5) {
            requireView().findViewById<TabLayout>(R.id.tl_otchomepage).tabMode = TabLayout.MODE_SCROLLABLE
        } else {
            requireView().findViewById<TabLayout>(R.id.tl_otchomepage).tabMode = TabLayout.MODE_FIXED
        }
        // setupWithViewPager below repopulates the TabLayout from the adapter and removes existing
        // tabs, replacing these.
        for (i in titles.indices) {
            requireView().findViewById<TabLayout>(R.id.tl_otchomepage)
                .addTab(requireView().findViewById<TabLayout>(R.id.tl_otchomepage).newTab().setText(titles[i]))
        }
        val adapter = MarketPageAdapter(childFragmentManager, titles, fragments)
        requireView().findViewById<ViewPager?>(R.id.vp_otchomepage)?.adapter = adapter
        // A limit equal to the page count keeps every page's view alive instead of destroying it
        // when it goes off screen.
        requireView().findViewById<ViewPager?>(R.id.vp_otchomepage)?.offscreenPageLimit = titles.size
        if (requireView().findViewById<ViewPager?>(R.id.vp_otchomepage) != null) {
            requireView().findViewById<TabLayout>(R.id.tl_otchomepage)
                .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp_otchomepage))
        }
        // add listener
        if (requireView().findViewById<ViewPager?>(R.id.vp_otchomepage) != null) {
            try {
                requireView().findViewById<ViewPager?>(R.id.vp_otchomepage)?.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        view?.findViewById<ViewPager?>(R.id.vp_otchomepage)?.currentItem = position
                        val curBundle = Bundle()
                        curBundle.putInt(
                            "cur_index",
                            position
                        )
                        // Replaces the page's whole argument bundle with one that holds only
                        // cur_index, so the market_name, filters and cur_type set above are no
                        // longer in it.
                        fragments[position].arguments = curBundle
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each view gets its own index, 0 to 3 in the order collect, options, buy, sell, together
        // with this fragment for FragmentClickListener.
        requireView().findViewById<ImageView>(R.id.iv_collect).setOnClickListener(FragmentClickListener(
            0,
            this@OTCHomePageFragment
        ))
        requireView().findViewById<ImageView>(R.id.iv_otc_options).setOnClickListener(FragmentClickListener(
            1,
            this@OTCHomePageFragment
        ))
        requireView().findViewById<Button?>(R.id.btn_buy)?.setOnClickListener(FragmentClickListener(
            2,
            this@OTCHomePageFragment
        ))
        requireView().findViewById<Button?>(R.id.btn_sell)?.setOnClickListener(FragmentClickListener(
            3,
            this@OTCHomePageFragment
        ))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filters change only for request 9527 with RESULT_OK; if any of the three extras is
        // missing, the !! throws a NullPointerException.
        if (requestCode == 9527 && resultCode == Activity.RESULT_OK) {
            isBlockTrade = data?.getStringExtra("isBlockTrade")!!
            payCoin = data?.getStringExtra("payCoin")!!
            payment = data?.getStringExtra("payment")!!
            isBlockTrade = data?.getStringExtra("isBlockTrade")!!
        }
        // Runs for every result, so the pages are refreshed even when the request code differs or
        // the result was canceled.
        for (f in fragments) {
            (f as OTCCommodityInformationFragment).updateFilter(currentTabIndex, isBlockTrade, payCoin, payment,"")
        }
    }

    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

}
