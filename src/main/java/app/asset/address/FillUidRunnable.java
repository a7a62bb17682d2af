/*
 * Writes a given user id into the internal transfer form of the withdraw screen. It gets the
 * internal withdraw fragment from the adapter's lazy property, stores the id, sets the identifier
 * type to "userid" and shows the id in the account field. Nothing happens while the adapter or the
 * fragment is null.
 */
package app.asset.address;

public final class FillUidRunnable implements java.lang.Runnable {
    public FillUidRunnable(com.garvarex.exchange.new_version.activity.asset.WithdrawActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }
    
    @java.lang.Override()
    public final void run() {
        com.garvarex.exchange.new_version.adapter.WithdrawAdapter adapter = activity.adapter;
        if (adapter != null) {
            kotlin.Lazy fragmentDelegate = adapter.withDrawInternalFragment$delegate;
            kotlin.reflect.KProperty property = com.garvarex.exchange.new_version.adapter.WithdrawAdapter.$$delegatedProperties[0];
            // getValue initialises the lazy delegate on first access, so this read may create the
            // fragment.
            com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment fragment = (com.garvarex.exchange.new_version.fragment.WithDrawInternalFragment) fragmentDelegate.getValue();
            if (fragment != null) {
                fragment.accountUserId = uid;
                fragment.setIdentifierType("userid");
                android.widget.EditText accountEdit = (com.ruffian.library.widget.REditText) fragment.getCachedView(com.garvarex.exchange.R.id.et_withdraw_internal_account);
                if (accountEdit != null) {
                    // The field shows accountUserId, which was set to uid just above.
                    accountEdit.setText(fragment.accountUserId);
                }
            }
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.WithdrawActivity activity;
    public final String uid;
}
