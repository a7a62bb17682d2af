/*
 * Opens the record detail screen when a deposit or withdrawal record is tapped, passing the record
 * as an intent extra. Only records whose type is "chain" open it; taps on any other record do
 * nothing.
 */
package app.asset.address;

public final class RecordItemClickListener implements com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public RecordItemClickListener(com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity activity) {
        this.activity = activity;
    }
    
    @java.lang.Override()
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<java.lang.Object, com.chad.library.adapter.base.BaseViewHolder> adapter, android.view.View view, int position) {
        com.chad.library.adapter.base.BaseQuickAdapter recordAdapter = activity.adapter;
        java.util.List data;
        com.garvarex.exchange.bean.fund.TransactionsRecordBean.Record item;
        // A missing adapter, missing data or null item falls back to a record built from all
        // default arguments, since mask 8191 covers all thirteen. A position past the end of the
        // data still throws from data.get.
        if (recordAdapter == null || (data = recordAdapter.getData()) == null || (item = (com.garvarex.exchange.bean.fund.TransactionsRecordBean.Record) data.get(position)) == null) {
            item = new com.garvarex.exchange.bean.fund.TransactionsRecordBean.Record(0, null, null, null, null, 0.0, 0L, 0, null, null, null, null, null, 8191, null);
        }
        // areEqual accepts null, so a record with no type is skipped rather than causing a
        // failure.
        if (kotlin.jvm.internal.Intrinsics.areEqual(item.getType(), "chain")) {
            android.content.Context context = activity;
            android.content.Intent intent = new android.content.Intent(context, com.garvarex.exchange.new_version.activity.WithdrawDepositRecordDetailActivity.class);
            intent.putExtra("withdraw_deposit_record", item);
            context.startActivity(intent);
        }
    }
    
    public final com.garvarex.exchange.new_version.activity.asset.WithDrawDepositRecordActivity activity;
}
