/*
 * Handles a choice from a two-item picker on the verification screen, and the fixed
 * credentialsType field decides which picker it serves. For type 1, position 0 puts the form in
 * passport mode: it relabels and re-icons the three upload items and resets their preview images.
 * Position 1 switches back to ID-card mode through the activity. For type 2, position 0 opens the
 * album through the activity's bankInfoHelper and position 1 asks for camera permission. The
 * chosen document kind is written to activity.credentialsType, which VerifySubmitListener later
 * sends with the submission.
 */
package app.ui.callbacks;

import android.widget.TextView;

import app.common.CommonUtils;
import app.otc.dialog.PositionListener;
import app.util.BankInfoHelper;
import app.util2.AppUtils;
import com.bumptech.glide.request.RequestOptions;
import com.garvarex.exchange.R;
import com.garvarex.exchange.ui.new_ui.ComVerifyItemView;
import com.garvarex.exchange.ui.new_ui.VerifyActivity;

public final class CredentialsTypeCallback implements PositionListener {
    public final VerifyActivity activity;
    /**
     * Fixed at construction. 1 makes the two positions choose passport or ID card, 2 makes them
     * open the album or request camera permission, and any other value makes onSelect do nothing.
     */
    public final int credentialsType;

    @Override
    public void onSelect(int position) {
        // Position 0 is handled in the else branch below and position 1 here; any other position
        // falls through with no effect.
        if (position != 0) {
            if (position == 1) {
                // Skips all view work when the activity is both finishing and destroyed; the
                // position 0 branch repeats the same guard.
                if (activity.isFinishing() && activity.isDestroyed()) {
                    return;
                }
                switch (credentialsType) {
                    default:
                        return;

                    case 1: {
                        TextView textView = (TextView) activity.findCachedViewById(R.id.tv_credentials_type);
                        textView.setText(activity.getString(R.string.credentials_id_card));
                        // Records ID-card mode as 1 on the activity so the later submit request
                        // carries it; resetting the item views is left to initPassportViews.
                        activity.credentialsType = 1;
                        activity.initPassportViews();
                        return;
                    }

                    case 2: {
                        // Only asks for permission here; opening the camera waits on the grant
                        // result.
                        VerifyActivity.requestCameraPermission(activity);
                        return;
                    }
                }
            }
        } else {
            if (activity.isFinishing() && activity.isDestroyed()) {
                return;
            }
            switch (credentialsType) {
                default:
                    return;

                case 1: {
                    TextView textView2 = (TextView) activity.findCachedViewById(R.id.tv_credentials_type);
                    textView2.setText(activity.getString(R.string.credentials_passport));
                    // Passport mode is stored as 2, the value later sent as the credential type on
                    // submit.
                    activity.credentialsType = 2;

                    // Titles and warnings of the three upload items
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first)).tvTitle, "cvv_first.tvTitle", activity, R.string.passport_upload_info_page);
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second)).tvTitle, "cvv_second.tvTitle", activity, R.string.passport_upload_cover);
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third)).tvTitle, "cvv_third.tvTitle", activity, R.string.passport_upload_handheld);
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first)).tvWarn, "cvv_first.tvWarn", activity, R.string.passport_info_page_warn);
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second)).tvWarn, "cvv_second.tvWarn", activity, R.string.passport_cover_warn);
                    AppUtils.setText(((ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third)).tvWarn, "cvv_third.tvWarn", activity, R.string.passport_handheld_warn);

                    // Swaps the right-side example icon of each item to the passport front, back
                    // and handheld images.
                    ComVerifyItemView leftIcon1 = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first);
                    leftIcon1.rightIcon.setImageResource(R.mipmap.ic_credential_front);
                    leftIcon1 = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second);
                    leftIcon1.rightIcon.setImageResource(R.mipmap.ic_credential_back);
                    leftIcon1 = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third);
                    leftIcon1.rightIcon.setImageResource(R.mipmap.ic_credential_handheld);
                    // Placeholder and error both point to the sample image, so the reset below
                    // shows the sample whether or not the load succeeds.
                    RequestOptions requestOption = new RequestOptions().placeholder(R.mipmap.ic_sample).error(R.mipmap.ic_sample);
                    // Reset the uploaded images to the sample placeholder
                    ComVerifyItemView leftIcon = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_first);
                    CommonUtils.loadImage(activity, "", leftIcon.leftIcon, requestOption);
                    leftIcon = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_second);
                    CommonUtils.loadImage(activity, "", leftIcon.leftIcon, requestOption);
                    leftIcon = (ComVerifyItemView) activity.findCachedViewById(R.id.cvv_third);
                    CommonUtils.loadImage(activity, "", leftIcon.leftIcon, requestOption);
                    return;
                }

                case 2: {
                    // The helper is nullable on the activity; when it is null the album request is
                    // dropped without feedback.
                    BankInfoHelper bankInfoHelper = activity.bankInfoHelper;
                    if (bankInfoHelper != null) {
                        bankInfoHelper.startAlbum();
                    }
                    return;
                }
            }
        }

    }

    public CredentialsTypeCallback(VerifyActivity activity, int credentialsType) {
        this.activity = activity;
        this.credentialsType = credentialsType;
    }
}
