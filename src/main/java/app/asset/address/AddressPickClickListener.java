/*
 * Tapping a row hands the chosen address back to the caller. The entry at that position in
 * addressList is put in the result intent under "address", the result is set to RESULT_OK, and the
 * activity closes.
 */
package app.asset.address;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.new_version.activity.asset.WithdrawInternalAddressListActivity;

public final class AddressPickClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final WithdrawInternalAddressListActivity activity;

    public AddressPickClickListener(WithdrawInternalAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        Intent intent = new Intent();
        // The row position is used directly as an index into addressList, so that list has to
        // match the adapter rows one to one.
        intent.putExtra("address", activity.addressList.get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
