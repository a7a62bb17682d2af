/*
 * Shows the withdrawal screen for one coin. start packs a FundCoinInfoBean into the intent, and
 * onCreate reads it back. It then builds a two-page pager for chain and internal withdrawal and
 * keeps that pager in step with a segment tab bar. The coin's internal-transfer flag decides two
 * things: whether a placeholder answers taps with a snackbar, and the flag given to the method
 * picker's listeners. That bottom-sheet picker opens on every create. Its choice goes through
 * switchTab, then either opens the chain-network dialog or shows a KYC tip picked by the user's
 * auth level.
 */
package com.garvarex.exchange.new_version.activity.asset

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hjq.bar.TitleBar
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.fund.FundCoinInfoBean
import com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity
import com.garvarex.exchange.new_version.adapter.WithdrawAdapter
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.timmy.tdialog.TDialog
import app.market.coin.LoginManager
import app.otc.dialog.PositionListener
import app.verify.dialog.PickerCloseClickListener
import app.verify.dialog.TitleMessageBinder
import app.verify.dialog.ToggleVisibilityBinder
import app.verify.dialog.WithdrawMethodClickListener
import e.m.a.e_2

class WithdrawActivity : NewBaseActivity() {

    /**
     * Null until onCreate builds it. The picker callback reads it to reach the chain page's
     * fragment.
     */
    @JvmField var adapter: WithdrawAdapter? = null

    /**
     * Set from the intent extra in onCreate. Reading it before then, or after the extra was
     * absent, throws because it is lateinit.
     */
    lateinit var bean: FundCoinInfoBean

    companion object {
        @JvmStatic
        fun start(context: Context, bean: FundCoinInfoBean) {
            Intent().apply {
                setClass(context, WithdrawActivity::class.java)
                // The key "WITHDRAW" must match the one onCreate reads with getParcelableExtra.
                putExtra("WITHDRAW", bean)
                context.startActivity(this)
            }
        }
    }

    /**
     * Returns a color resource id, not a resolved color value.
     */
    override fun getStatusBarColor(): Int {
        return R.color.color_21232B
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        intent?.apply {
            // Without the extra, the apply block returns here, so no listeners, pager, tabs or
            // picker are set up.
            bean = getParcelableExtra<FundCoinInfoBean>("WITHDRAW") ?: return@apply

            findViewById<TitleBar>(R.id.title_bar).g(object : e_2 {
                override fun b(titleBar: TitleBar?) {
                    finish()
                }
            })

            // The record icon and the guide icon share ClickHandler and are told apart by kind 0
            // and kind 1.
            findViewById<ImageView>(R.id.iv_withdraw_record).setOnClickListener(
                ClickHandler(
                    0,
                    this@WithdrawActivity
                )
            )
            findViewById<ImageView>(R.id.iv_new_user_guide).setOnClickListener(
                ClickHandler(
                    1,
                    this@WithdrawActivity
                )
            )

            // Inside the intent's apply, adapter resolves to the activity field, so the instance
            // is kept for the picker callback.
            adapter = WithdrawAdapter(this@WithdrawActivity, bean)
            findViewById<ViewPager2>(R.id.mVp2Content).apply {
                // The qualifier is needed because inside the pager's apply an unqualified adapter
                // means the ViewPager2's own property.
                adapter = this@WithdrawActivity.adapter
            }
            findViewById<ViewPager2>(R.id.mVp2Content).currentItem = 0

            findViewById<SegmentTabLayout>(R.id.mStlWithdrawWay).apply {
                setTabData(
                    arrayOf(
                        getString(R.string.chain_network_withdraw),
                        getString(R.string.internal_withdraw)
                    )
                )
                currentTab = 0
                // Tab taps move the pager without smooth scrolling. The page callback below
                // updates the tab after swipes, so the tab bar and pager stay in step both ways.
                setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        this@WithdrawActivity.findViewById<ViewPager2>(R.id.mVp2Content)?.setCurrentItem(position, false)
                    }

                    override fun onTabReselect(position: Int) {
                    }
                })
            }

            // Only the value 1 counts as open. Any other value, 0 included, leaves the placeholder
            // visible and clickable, and a tap shows the not-supported snackbar through
            // ClickHandler kind 2.
            if (bean.isOpenInternalTransfer == 1) {
                findViewById<View>(R.id.view_place_holder).visibility = View.GONE
            } else {
                findViewById<View>(R.id.view_place_holder).visibility = View.VISIBLE
                findViewById<View>(R.id.view_place_holder)
                    .setOnClickListener(ClickHandler(2, this@WithdrawActivity))
            }

            findViewById<ViewPager2>(R.id.mVp2Content)
                .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        findViewById<SegmentTabLayout>(R.id.mStlWithdrawWay)?.currentTab = position
                    }
                })

            val isShowAllMethods = bean.isOpenInternalTransfer == 1
            // Receives a resource name from the picker. Any string other than the two handled
            // below does nothing.
            val listener: (String) -> Unit = { resource: String ->
                when (resource) {
                    "withdraw_method_chain" -> {
                        // Tab 0 is the chain page. The chain fragment is fetched through the
                        // adapter's lazy holder and asked for its network dialog. This step is
                        // skipped if the adapter, holder or fragment is null.
                        switchTab(0)
                        (adapter?.withDrawChainFragmentLazy?.value as WithDrawChainFragment?)?.showSelectChainNetworkDialog(
                            false
                        )
                    }
                    "withdraw_method_internal" -> {
                        switchTab(1)
                        // authLevel picks the tip. Level 0 shows under review, with a confirm that
                        // does nothing. Level 2 shows failed and level 3 shows not certified, and
                        // both buttons open real-name certification. Any other level, such as 1,
                        // only switches to tab 1 with no dialog.
                        when (LoginManager.getInstance().userInfo.authLevel) {
                            0 -> {
                                showKycTipDialog(
                                    getString(R.string.kyc_tip_under_review_title),
                                    getString(R.string.kyc_tip_under_review_desc),
                                    getString(R.string.confirm),
                                    NoOpIntListener()
                                )
                            }
                            2 -> {
                                showKycTipDialog(
                                    getString(R.string.kyc_tip_authentication_failed_title),
                                    getString(R.string.kyc_tip_authentication_failed_desc),
                                    getString(R.string.authenticate_now),
                                    object : PositionListener {
                                        override fun onSelect(position: Int) {
                                            RealNameCertificationActivity.launch(this@WithdrawActivity)
                                        }
                                    }
                                )
                            }
                            3 -> {
                                showKycTipDialog(
                                    getString(R.string.kyc_tip_internal_transfer_not_certified_title),
                                    getString(R.string.kyc_tip_internal_transfer_not_certified_desc),
                                    getString(R.string.complete_kyc),
                                    object : PositionListener {
                                        override fun onSelect(position: Int) {
                                            RealNameCertificationActivity.launch(this@WithdrawActivity)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }

            // Bottom sheet asking the user to pick between chain and internal withdrawal
            TDialog.Builder(supportFragmentManager)
                .setLayoutRes(R.layout.dialog_select_withdraw_method)
                .setScreenWidthAspect(this@WithdrawActivity, 1.0f)
                .setDimAmount(0.8f)
                .setGravity(Gravity.BOTTOM)
                .setTag("showSelectWithdrawMethodDialog")
                .addOnClickListener(R.id.rl_withdraw_method_chain, R.id.rl_withdraw_method_internal)
                .setCancelableOutside(false)
                .setOnViewClickListener(WithdrawMethodClickListener(listener, isShowAllMethods))
                .setOnBindViewListener(ToggleVisibilityBinder(isShowAllMethods))
                .setDialogAnimationRes(R.style.BottomDialogAnimation)
                .create()
                .show()

        }
    }

    // Centered tip dialog with a title, a description and one action button
    private fun showKycTipDialog(
        titleText: String,
        descText: String,
        btnText: String,
        listener: PositionListener
    ) {
        // Close and confirm are both handed to PickerCloseClickListener along with the given
        // listener. Unlike the method picker, a tap outside can cancel this dialog.
        TDialog.Builder(supportFragmentManager)
            .setLayoutRes(R.layout.dialog_kyc_tip)
            .setScreenWidthAspect(this, 0.9f)
            .setDimAmount(0.8f)
            .setGravity(Gravity.CENTER)
            .addOnClickListener(R.id.iv_close, R.id.tv_confirm)
            .setCancelableOutside(true)
            .setOnViewClickListener(PickerCloseClickListener(listener))
            .setOnBindViewListener(TitleMessageBinder(titleText, descText, btnText))
            .create()
            .show()
    }

    /**
     * Sets the tab bar and the pager to the same index. Only 0 (chain) and 1 (internal) exist.
     */
    fun switchTab(i: Int) {
        findViewById<SegmentTabLayout>(R.id.mStlWithdrawWay).currentTab = i
        findViewById<ViewPager2>(R.id.mVp2Content).currentItem = i
    }

}
