/*
 * Handles the reply to a request for the saved chain withdrawal addresses of
 * WithdrawChainAddressActivity. Both outcomes first check that the activity is still alive and
 * hide its progress dialog. Errors are then shown in a snackbar on the activity window. A
 * non-empty address list replaces the activity's addresses and goes to its adapter; a missing or
 * empty list shows the shared no-data layout instead.
 */
package app.asset.address;

public final class ChainAddressCallback extends app.network.gson.BaseObserver {
    public ChainAddressCallback(com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity activity) {
        this.activity = activity;
    }
    
    @java.lang.Override()
    public void handleErrorCode(int errorCode, @org.jetbrains.annotations.Nullable()
    java.lang.String errorMessage) {
        super.handleErrorCode(errorCode, errorMessage);
        // The base error handling above still runs for a finishing or destroyed activity; only the
        // dialog and snackbar work is skipped.
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.dismissProgressDialog();
            android.view.Window window = activity.getWindow();
            app.leverage.SnackbarHelper.INSTANCE.showSnackbar(window != null ? window.getDecorView() : null, errorMessage, false);
        }
    }
    
    @java.lang.Override()
    public void onSuccess(java.lang.Object addressBean) {
        com.garvarex.exchange.bean.address.AddressBean bean = (com.garvarex.exchange.bean.address.AddressBean)addressBean;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.dismissProgressDialog();
            if (bean != null) {
                java.util.Collection addressList = bean.getAddressList();
                if (addressList != null && !addressList.isEmpty()) {
                    // The addresses are copied into a new ArrayList owned by the activity rather
                    // than keeping the bean's collection.
                    activity.addresses = new java.util.ArrayList<>(bean.getAddressList());
                    com.chad.library.adapter.base.BaseQuickAdapter adapter = activity.adapter;
                    if (adapter != null) {
                        adapter.setNewData(activity.addresses);
                    }
                    // This return limits the empty-view step below to a null bean or a null or
                    // empty address list.
                    return;
                }
            }
            com.chad.library.adapter.base.BaseQuickAdapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.setEmptyView(com.garvarex.exchange.R.layout.layout_common_no_data);
            }
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.WithdrawChainAddressActivity activity;
}
