/*
 * Handles the reply to a request for blockchain networks on behalf of an AddAddressChainFragment.
 * On success it stores the list on the fragment, makes the entry whose chain equals the fragment's
 * blockChainName the current network, and shows that network's display name in the selector view.
 * Both paths dismiss the host's progress dialog when the host is a NewBaseActivity, and the error
 * path also shows the server message in a snackbar.
 */
package app.asset.address

import app.leverage.SnackbarHelper
import app.network.gson.BaseObserver
import com.garvarex.exchange.R
import com.garvarex.exchange.bean.BlockChainNetworkBean
import com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment
import com.garvarex.exchange.ui.new_ui.NewBaseActivity
import com.ruffian.library.widget.RTextView

class AddChainNetworkCallback(
    private val fragment: AddAddressChainFragment,
) : BaseObserver<Any>() {
    override fun onSuccess(o: Any?) {
        // Unchecked cast; a null body becomes an empty list on the assignment below.
        val networkList = o as List<BlockChainNetworkBean>?
        if (fragment.getFragmentActivity()!!.isFinishing || fragment.getHostActivity()!!.isDestroyed) {
            return
        }
        if (fragment.getHostActivity() is NewBaseActivity)
            (fragment.getHostActivity() as NewBaseActivity).dismissProgressDialog()
        fragment.networks = networkList ?: arrayListOf()
        // No break, so when several beans share the chain the last one wins; with no match,
        // network keeps its previous value.
        for (bean in fragment.networks) {
            if (bean.chain == fragment.blockChainName)
                fragment.network = bean;
        }
        val schemeTextView = fragment.view?.findViewById<RTextView>(R.id.tv_select_network)
        schemeTextView?.text = fragment.network.displayName
    }

    override fun handleErrorCode(code: Int, message: String?) {
        super.handleErrorCode(code, message)
        if (fragment.getFragmentActivity() is NewBaseActivity)
            (fragment.getHostActivity() as NewBaseActivity).dismissProgressDialog()
        SnackbarHelper.showSnackbar(fragment.getHostActivity()!!.window?.decorView, message, false)
    }
}
