/*
 * Handles two clicks on the complaint screen, chosen by the action code fixed at construction.
 * Action 0 opens a list dialog with gallery, take-photo and cancel titles, and sends taps to a
 * ComplaintOptionListener bound to the activity. Action 1 checks that a complaint type and a
 * description are filled in. It then submits the description, a fixed category and the activity's
 * image path through the shared ApiManager, and a ComplaintSubmitCallback receives the result.
 * Both actions need the host to be an OTCComplaintActivity.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;
import com.garvarex.exchange.otc.dialog.BottomDialogAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;
import com.timmy.tdialog.list.TListDialog;

import app.common.CommonUtils;
import app.api.ApiManager;
import app.otc.callback.ComplaintOptionListener;
import app.otc.callback.ComplaintSubmitCallback;
import app.otc.dialog.DialogItemClickListener;

import java.util.List;

/**
 * One instance serves one click target. The host is stored as Object and cast on every click, so a
 * host of another type only fails, with a ClassCastException, when it is clicked.
 */
public final class ComplaintClickListener implements View.OnClickListener {
    public final int action;
    public final Object host;

    public ComplaintClickListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        final int action = this.action;
        if (action == 0) {
            OTCComplaintActivity activity = (OTCComplaintActivity) host;
            String title = activity.getString(R.string.title);
            String fristText = ((OTCComplaintActivity) host).getString(
                R.string.subtitle_from_gallery);
            String secondTextUtils = ((OTCComplaintActivity) host).getString(
                R.string.subtitle_take_photo);
            // The titles appear in the dialog rows in this order: gallery first, camera second,
            // cancel last.
            String[] titles = new String[3];
            titles[0] = fristText;
            titles[1] = secondTextUtils;
            titles[2] = activity.getString(R.string.cancel);
            // The same list instance goes to the adapter (in both arguments) and to the item click
            // listener, so the tapped row and its title come from one source.
            List list = CommonUtils.listOf(titles);
            ComplaintOptionListener optionListener = new ComplaintOptionListener(activity);

            // Bottom list dialog offering the image sources
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The scaled value is truncated to int and is applied below only when it is positive;
            // otherwise the controller keeps the width it already had.
            int width = (int) (BaseDialogFragment.l(activity) * 1.0F);
            BottomDialogAdapter adapter =
                new BottomDialogAdapter(list, R.layout.item_bottom_dialog_text, list);
            DialogItemClickListener itemClickListener =
                new DialogItemClickListener<>(list, optionListener);
            TDialog dialog = new TListDialog();
            TController controller = dialog.d;
            controller.fragmentManager = fragmentManager;
            controller.layoutRes = R.layout.dialog_bottom_list;
            if (width > 0) {
                controller.width = width;
            }
            controller.dimAmount = 0.8F;
            controller.gravity = 80;
            controller.tag = "TDialog";
            controller.isCancelableOutside = true;
            controller.onViewClickListener = null;
            controller.onBindViewListener = null;
            controller.onDismissListener = null;
            controller.dialogAnimationRes = 0;
            controller.onKeyListener = null;
            controller.setAdapter(adapter);
            controller.setLayoutRes(com.garvarex.exchange.R.layout.dialog_recycler);
            controller.orientation = 1;
            controller.setAdapterItemClickListener(itemClickListener);
            // This is the fallback size: when neither a positive width nor a positive height was
            // set, the dialog gets a width of 600.
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600;
            }
            dialog.m();
        } else if (action == 1) {
            TextView textView = (TextView) ((OTCComplaintActivity) host).findCachedView(
                R.id.activity_otc_complaint_content);
            // TextUtils.isEmpty is true for null or zero-length text, so a type or description
            // made only of spaces passes both checks.
            if (TextUtils.isEmpty(textView.getText())) {
                CommonUtils.showToast(MalFinanceApp.appContext, ((OTCComplaintActivity) host).getString(
                    R.string.complaint_type_required));
            } else {
                EditText editText = (EditText) ((OTCComplaintActivity) host).findCachedView(
                    R.id.activity_otc_complaint_edittext_content);
                // A failed check shows a toast through the application context and sends no
                // request. The type is checked before the description, so each click shows at most
                // one message.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    CommonUtils.showToast(MalFinanceApp.appContext, ((OTCComplaintActivity) host)
                        .getString(R.string.complaint_desc_required));
                } else {
                    OTCComplaintActivity activity = (OTCComplaintActivity) host;
                    EditText editText2 = (EditText) ((OTCComplaintActivity) host).findCachedView(
                        R.id.activity_otc_complaint_edittext_content);
                    String content = editText2.getText().toString();
                    String imgPath = ((OTCComplaintActivity) activity).imagePath;
                    // The category is a fixed string sent with every complaint; the image path is
                    // whatever the activity holds at the moment of the click.
                    String category = "7";

                    // Lazily create the shared API client
                    if (ApiManager.instance == null) {
                        synchronized (ApiManager.class) {
                            if (ApiManager.instance == null) {
                                ApiManager.instance = new ApiManager(null);
                            }
                        }
                    }
                    ApiManager apiManager = ApiManager.instance;

                    // The request runs on the scheduler given to subscribeOn, its result is
                    // observed on the one given to observeOn, and ComplaintSubmitCallback receives
                    // it together with the activity.
                    apiManager.submitFeedback(content, category, imgPath).subscribeOn(
                        p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new ComplaintSubmitCallback(activity));
                }
            }
        } else {
            // Any action other than 0 or 1 ends here, and throw null raises a
            // NullPointerException.
            throw null;
        }
    }
}
