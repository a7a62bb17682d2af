/*
 * Handles a tap on the payment image: it shows the chosen image full size when one is set, and
 * otherwise offers a list dialog to pick from the gallery or take a photo.
 */
package app.otc.callback;

import android.view.View;

import app.verify.dialog.ExchangeDialogs;
import app.common.CommonUtils;
import com.garvarex.exchange.otc.activity.EditPaymentActivity;
import com.garvarex.exchange.otc.activity.ShowImageActivity;
import com.garvarex.exchange.R;

/**
 * 编辑支付方式——图片点击回调
 */
public final class EditPaymentImageClickListener implements View.OnClickListener {

    public final EditPaymentActivity activity;

    @Override
    public final void onClick(View view) {
        //已有图片时查看大图，否则弹出图片来源选择
        if (activity.imagePath.length() > 0) {
            // imagePath must not be null; a non-empty path means an image was already chosen, and
            // it is shown from imageUri.
            ShowImageActivity.Companion companion = ShowImageActivity.launcher;
            companion.show(activity, activity.imageUri, false);
        } else {

            // The dialog is kept in photoDialog, and its choice goes to
            // EditPaymentDialogResultListener.
            activity.photoDialog = ExchangeDialogs.Builder.showListDialog$default(ExchangeDialogs.defaultBuilder, activity, CommonUtils.arrayListOf(new String[]{activity.getString(R.string.subtitle_from_gallery), activity.getString(R.string.subtitle_take_photo)}), 0, new EditPaymentDialogResultListener(activity), 0.0F, 16);
        }
    }

    public EditPaymentImageClickListener(EditPaymentActivity activity) {
        super();
        this.activity = activity;
    }
}
