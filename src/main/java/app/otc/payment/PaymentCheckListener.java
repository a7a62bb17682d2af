/*
 * Reacts to toggling a payment method's checkbox in PaymentAdapter. It keeps at least one method
 * in the adapter's backupItems, updates that collection, then sends a signed openPayment request
 * asking to flip the bean's open flag. PaymentStatusCallback writes the outcome back into
 * adapter.items at the captured position and refreshes the list.
 */
package app.otc.payment;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseViewHolder;
import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.adapter.PaymentAdapter;
import com.garvarex.exchange.otc.bean.PaymentBean;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.OtcApi;
import app.common.CommonUtils;
import app.util2.AppUtils;

import java.util.TreeMap;

import org.jetbrains.annotations.Nullable;

public final class PaymentCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PaymentAdapter adapter;
    public final BaseViewHolder holder;
    public final PaymentBean bean;

    public PaymentCheckListener(PaymentAdapter adapter, BaseViewHolder holder, PaymentBean bean) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onCheckedChanged(@Nullable CompoundButton buttonView, boolean isChecked) {
        // Unchecking the only remaining method would leave none, so the box is checked again, a
        // toast explains why, and the method returns before any request is sent.
        if (!isChecked && adapter.backupItems.size() == 1) {
            String string = adapter.mContext.getString(R.string.payment_keep_one);
            CommonUtils.showToast(MalFinanceApp.app, string);
            CheckBox checkBox = holder.getView(R.id.cb_layer);
            checkBox.setChecked(true);
            adapter.notifyDataSetChanged();
            return;
        }
        if (!isChecked) {
            // The row's item is found by the holder's current adapter position and is removed from
            // or added to backupItems to match the box.
            adapter.backupItems.remove(adapter.items.get(holder.getAdapterPosition()));
        } else {
            adapter.backupItems.add(adapter.items.get(holder.getAdapterPosition()));
        }

        String id = String.valueOf(bean != null ? bean.getId() : null);
        // The request asks for the opposite of the current flag: isOpen 1 sends "0", and any other
        // value sends "1".
        String state = bean != null && bean.isOpen() == 1 ? "0" : "1";
        // The position is captured before the asynchronous call, so the callback updates this row
        // without reading the holder again later.
        int position = holder.getAdapterPosition();

        // Lazily create the shared API manager
        if (ApiManager.instance == null) {
            synchronized (ApiManager.class) {
                if (ApiManager.instance == null) {
                    ApiManager.instance = new ApiManager(null);
                }
            }
        }
        ApiManager networkGateway = ApiManager.instance;

        TreeMap params = AppUtils.buildParamMap(id, "id", state, "isOpen", networkGateway, false, "id", id);
        params.put("isOpen", state);

        OtcApi otcApi = networkGateway.otcApi;
        // Signing comes after isOpen is put into the map, so the signed map holds both id and
        // isOpen.
        SignatureUtil.sign(params);
        otcApi.openPayment(networkGateway.toRequestBody(params))
                .subscribeOn(p2.a.a.h.a.b)
                .observeOn(p2.a.a.a.a.a.b())
                .subscribe(new PaymentStatusCallback(adapter, position, state));

    }

}
