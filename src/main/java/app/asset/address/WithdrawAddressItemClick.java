/*
 * Returns the tapped address to the calling screen. The entry of addresses at the clicked position
 * is put in the result intent under the key address, the result is set to RESULT_OK, and the
 * activity finishes.
 */
package app.asset.address;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity;

public final class WithdrawAddressItemClick implements BaseQuickAdapter.OnItemClickListener {
	public final WithdrawChainAddressActivity activity;


	public WithdrawAddressItemClick(WithdrawChainAddressActivity withdrawChainAddressActivity) {
		this.activity = withdrawChainAddressActivity;
	}


	@Override
	public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int i) {
		Intent intent = new Intent();
		// The index comes from the adapter, so addresses must be in the same order as the
		// adapter's rows.
		intent.putExtra("address", this.activity.addresses.get(i));
		this.activity.setResult(-1, intent);
		this.activity.finish();
	}
}
