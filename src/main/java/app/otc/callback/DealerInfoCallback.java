/*
 * Fills the dealer detail screen from a UserInfo4OTC response. The follow button is hidden when
 * the dealer is the logged-in user; otherwise it is shown with an icon picked by the identity
 * value, and the activity's initialized flag records whether identity is 1. Nickname, register
 * date, counts, average paid time, a percentage derived from the trust score and the two auth
 * badges are then written into their views. A null result leaves the screen unchanged, and an
 * error code shows the server message as a toast.
 */
package app.otc.callback;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfo4OTC;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.DealerInfoActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

import app.market.coin.LoginManager;
import app.network.gson.BaseObserver;
import app.common.CommonUtils;
import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DealerInfoCallback extends BaseObserver {
    public final DealerInfoActivity activity;

    @Override
    public void handleErrorCode(int i, @Nullable String str) {
        super.handleErrorCode(i, str);
        CommonUtils.showToast(MalFinanceApp.appContext, str);
    }

    @Override
    public void onSuccess(Object result) {
        UserInfo4OTC userInfo4OTC = (UserInfo4OTC) result;
        if (userInfo4OTC != null) {
            DealerInfoActivity dealerInfoActivity = this.activity;
            // throw null raises a NullPointerException when the activity field is null.
            if (dealerInfoActivity == null) {
                throw null;
            }
            Intrinsics.f(userInfo4OTC, "t");
            int dealerUserId = dealerInfoActivity.dealerUserId;
            LoginManager instance = LoginManager.getInstance();
            Intrinsics.b(instance, "LoginManager.getInstance()");
            // Comparing with the logged-in user's id hides the follow button on the user's own
            // profile; getUserInfo() must return a user here.
            if (dealerUserId == instance.getUserInfo().getId()) {
                ImageButton imageButton = (ImageButton) dealerInfoActivity.getViewById(R.id.activity_dealer_focus);
                Intrinsics.b(imageButton, "activity_dealer_focus");
                // 8 is View.GONE, so the button takes no space in the layout.
                imageButton.setVisibility(8);
            } else {
                ImageButton imageButton2 = (ImageButton) dealerInfoActivity.getViewById(R.id.activity_dealer_focus);
                Intrinsics.b(imageButton2, "activity_dealer_focus");
                imageButton2.setVisibility(0);
                // Identity 1 shows the followed icon and 2 the follow icon; any other value keeps
                // whatever drawable the button already has.
                if (userInfo4OTC.getIdentity() == 1) {
                    ((ImageButton) dealerInfoActivity.getViewById(R.id.activity_dealer_focus)).setImageDrawable(ContextCompat.getDrawable(dealerInfoActivity, R.mipmap.ic_followed));
                } else if (userInfo4OTC.getIdentity() == 2) {
                    ((ImageButton) dealerInfoActivity.getViewById(R.id.activity_dealer_focus)).setImageDrawable(ContextCompat.getDrawable(dealerInfoActivity, R.mipmap.ic_follow_add));
                }
            }
            // Set on both paths, including the dealer's own profile where the button is hidden.
            dealerInfoActivity.initialized = userInfo4OTC.getIdentity() == 1;
            TextView textView = (TextView) dealerInfoActivity.getViewById(R.id.tv_otc_nickname);
            Intrinsics.b(textView, "tv_otc_nickname");
            textView.setText(userInfo4OTC.getOtcNickName());
            TextView textView2 = (TextView) dealerInfoActivity.getViewById(R.id.tv_register_time);
            StringBuilder builder = AppUtils.checkedBuilder(textView2, "tv_register_time");
            builder.append(dealerInfoActivity.getString(R.string.otc_register_time_label));
            Date parse = AppUtils.parseDate("yyyy-MM-dd", "format", userInfo4OTC.getRegisterTime());
            // Formatted with yyyy-MM-dd in the US locale, so the digits do not follow the device
            // locale and only the date part is shown.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            String format = simpleDateFormat.format(parse);
            Intrinsics.b(format, "mFormat.format(date)");
            builder.append(format);
            // The label and the date are appended into one builder and set in a single call.
            textView2.setText(builder.toString());
            TextView textView3 = (TextView) dealerInfoActivity.getViewById(R.id.tv_complainNum);
            Intrinsics.b(textView3, "tv_complainNum");
            textView3.setText(String.valueOf(userInfo4OTC.getComplainNum()));
            TextView textView4 = (TextView) dealerInfoActivity.getViewById(R.id.tv_all_order);
            Intrinsics.b(textView4, "tv_all_order");
            textView4.setText(String.valueOf(userInfo4OTC.getCompleteOrders()));
            TextView textView5 = (TextView) dealerInfoActivity.getViewById(R.id.tv_done_order);
            Intrinsics.b(textView5, "tv_done_order");
            textView5.setText(String.valueOf(userInfo4OTC.getSucComplainNum()));
            TextView textView6 = (TextView) dealerInfoActivity.getViewById(R.id.tv_sucComplainNum);
            Intrinsics.b(textView6, "tv_sucComplainNum");
            textView6.setText(String.valueOf(userInfo4OTC.getSucComplainNum()));
            TextView textView7 = (TextView) dealerInfoActivity.getViewById(R.id.tv_sucComplainNum_rate);
            StringBuilder builder2 = AppUtils.checkedBuilder(textView7, "tv_sucComplainNum_rate");
            // Divides the average paid time by 60000 and appends the minutes label, so the value
            // is treated as milliseconds; for example 180000 becomes 3 before formatDecimal is
            // applied with 2.
            builder2.append(CommonUtils.formatDecimal(String.valueOf(userInfo4OTC.getOtcOrderAvePaidTime() / 60000), 2).toString());
            builder2.append(dealerInfoActivity.getString(R.string.unit_minutes));
            textView7.setText(builder2.toString());
            TextView textView8 = (TextView) dealerInfoActivity.getViewById(R.id.tv_order_rate);
            StringBuilder builder3 = AppUtils.checkedBuilder(textView8, "tv_order_rate");
            // Shows the complement of the trust score as a percentage: a score of 0.25 gives (1 -
            // 0.25) * 100 = 75 before formatDecimal with 0 and the percent sign are applied.
            builder3.append(CommonUtils.formatDecimal(String.valueOf((1 - userInfo4OTC.getTrustScore()) * 100), 0).toString());
            builder3.append("%");
            textView8.setText(builder3.toString());
            // The mobile auth icon and title are shown together only when the status is 1; any
            // other value hides both with View.GONE.
            if (userInfo4OTC.getMobileAuthStatus() == 1) {
                ImageView imageView = (ImageView) dealerInfoActivity.getViewById(R.id.iv_mobile_auth_status);
                Intrinsics.b(imageView, "iv_mobile_auth_status");
                imageView.setVisibility(0);
                TextView textView9 = (TextView) dealerInfoActivity.getViewById(R.id.iv_mobile_auth_status_title);
                Intrinsics.b(textView9, "iv_mobile_auth_status_title");
                textView9.setVisibility(0);
            } else {
                ImageView imageView2 = (ImageView) dealerInfoActivity.getViewById(R.id.iv_mobile_auth_status);
                Intrinsics.b(imageView2, "iv_mobile_auth_status");
                imageView2.setVisibility(8);
                TextView textView10 = (TextView) dealerInfoActivity.getViewById(R.id.iv_mobile_auth_status_title);
                Intrinsics.b(textView10, "iv_mobile_auth_status_title");
                textView10.setVisibility(8);
            }
            // Same rule for the identity auth badge with authLevel 1; the early return only skips
            // the hiding branch below.
            if (userInfo4OTC.getAuthLevel() == 1) {
                ImageView imageView3 = (ImageView) dealerInfoActivity.getViewById(R.id.iv_auth_status);
                Intrinsics.b(imageView3, "iv_auth_status");
                imageView3.setVisibility(0);
                TextView textView11 = (TextView) dealerInfoActivity.getViewById(R.id.iv_auth_status_content);
                Intrinsics.b(textView11, "iv_auth_status_content");
                textView11.setVisibility(0);
                return;
            }
            ImageView imageView4 = (ImageView) dealerInfoActivity.getViewById(R.id.iv_auth_status);
            Intrinsics.b(imageView4, "iv_auth_status");
            imageView4.setVisibility(8);
            TextView textView12 = (TextView) dealerInfoActivity.getViewById(R.id.iv_auth_status_content);
            Intrinsics.b(textView12, "iv_auth_status_content");
            textView12.setVisibility(8);
        }
    }

    /**
     * Keeps the activity whose views and dealerUserId the response is applied to.
     */
    public DealerInfoCallback(DealerInfoActivity dealerInfoActivity) {
        this.activity = dealerInfoActivity;
    }
}
