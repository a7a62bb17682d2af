/*
 * Handles two click actions for the contract screen, chosen by the index passed in: 0 opens the
 * market detail activity and posts the current contract to it, and 1 leaves search mode and opens
 * the drawer from the start edge. Any other index does nothing, and the owner must be a
 * ContractFragment or the cast throws.
 */
package com.garvarex.exchange.new_version.fragment

import android.content.Intent
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.core.shared.market.ContractFactory
import com.garvarex.exchange.R
import com.garvarex.exchange.new_version.activity.ContractMarketDetailActivity
import com.garvarex.exchange.ui.new_ui.main.MainActivity

class ClickListener(private val index: Int, private val owner: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            // k 线图
            0 -> {
                val context = (owner as ContractFragment).context!!
                context.startActivity(Intent(context, ContractMarketDetailActivity::class.java))
                ContractMarketDetailActivity.contractLiveData.postValue(ContractFactory.getContract(""))
            }

            1 -> {
                MainActivity.searchModeLiveData.value = false
                (owner as ContractFragment).apply {
                    (activity?.findViewById<DrawerLayout>(R.id.ly_drawer))
                        ?.openDrawer(GravityCompat.START)
                }
            }
        }
    }
}
