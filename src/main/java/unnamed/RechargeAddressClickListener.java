/*
 * Click listener for the recharge screen's two copy buttons, holding an
 * OTCRechargeFragment.AddressCallback and a list of strings. Kind 0 checks element 1 and kind 1
 * checks element 0. An empty entry shows a snackbar with that kind's empty message. Otherwise the
 * fragment's tv_address view is copied and a confirming snackbar is shown. Both kinds copy the
 * same tv_address view, whichever element they checked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.util.SnackbarUtil;
import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.fragment.OTCRechargeFragment;
import app.common.CommonUtils;

import java.util.List;

public final class RechargeAddressClickListener implements View.OnClickListener {
    public final int kind;
    public final Object callback;
    /**
     * Cast to List and read at index 0 or 1, so it needs at least two entries; a shorter list
     * throws an IndexOutOfBoundsException on click.
     */
    public final Object addresses;

    public RechargeAddressClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.callback = obj;
        this.addresses = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        String string;
        CoordinatorLayout v_container;
        boolean z;
        if (i == 0) {
            // TextUtils.isEmpty also counts a null entry as empty, so a null entry takes this
            // branch.
            if (TextUtils.isEmpty((CharSequence) ((List) this.addresses).get(1))) {
                v_container = (CoordinatorLayout) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.v_container);
                string = ((OTCRechargeFragment.AddressCallback) this.callback).fragment.getString(R.string.recharge_address_empty);
                // z is the boolean handed to SnackbarUtil.show: false on both empty branches and
                // true after a copy.
                z = false;
                SnackbarUtil.show(v_container, string, z);
            } else {
                TextView tv_address = (TextView) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.tv_address);
                // copyText is given the view, not the list entry, so what gets copied is whatever
                // that view currently holds.
                CommonUtils.copyText(tv_address);
                v_container = (CoordinatorLayout) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.v_container);
                string = ((OTCRechargeFragment.AddressCallback) this.callback).fragment.getString(R.string.copy_success);
                z = true;
                SnackbarUtil.show(v_container, string, z);
            }
        } else if (i == 1) {
            if (TextUtils.isEmpty((CharSequence) ((List) this.addresses).get(0))) {
                v_container = (CoordinatorLayout) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.v_container);
                // Kind 1 reports recharge_tag_empty here and confirms with address_copied below,
                // where kind 0 uses copy_success.
                string = ((OTCRechargeFragment.AddressCallback) this.callback).fragment.getString(R.string.recharge_tag_empty);
                z = false;
                SnackbarUtil.show(v_container, string, z);
            } else {
                TextView tv_address2 = (TextView) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.tv_address);
                CommonUtils.copyText(tv_address2);
                v_container = (CoordinatorLayout) ((OTCRechargeFragment.AddressCallback) this.callback).fragment.findCachedViewById(R.id.v_container);
                string = ((OTCRechargeFragment.AddressCallback) this.callback).fragment.getString(R.string.address_copied);
                z = true;
                SnackbarUtil.show(v_container, string, z);
            }
        } else {
            // Kinds other than 0 and 1 throw a NullPointerException.
            throw null;
        }
    }
}
