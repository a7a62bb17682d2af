/*
 * Opens a bottom list dialog for picking a complaint type and writes the choice into the complaint
 * screen's content text. The click builds three titles and wraps a PositionListener that maps the
 * chosen index to text. It hands both to a TDialog list builder through DialogItemClickListener,
 * together with an adapter over the same titles. Index 0 shows the not-paid text, index 1 the
 * not-released text, index 2 clears the text, and any other index leaves it unchanged.
 */
package app.otc.callback;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.R;
import com.garvarex.exchange.otc.activity.OTCComplaintActivity;
import com.garvarex.exchange.otc.dialog.BottomDialogAdapter;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;
import com.timmy.tdialog.list.TListDialog;

import java.util.ArrayList;

import app.common.CommonUtils;
import app.otc.dialog.DialogItemClickListener;
import app.otc.dialog.PositionListener;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintTypeClickListener implements View.OnClickListener {
    public final OTCComplaintActivity activity;

    @Override
    public final void onClick(View view) {
        OTCComplaintActivity context = this.activity;
        // The order of these titles fixes the indexes onSelect receives: tapping the second row
        // delivers 1, which shows the not-released text.
        ArrayList titles = CommonUtils.toArrayList(new String[]{context.getString(R.string.complaint_type_not_paid), this.activity.getString(R.string.complaint_type_not_released), this.activity.getString(R.string.otc_option_cancel)});
        PositionListener listener = new PositionListener() {
            @Override
            public void onSelect(int i) {
                if (i != 0) {
                    if (i != 1) {
                        // The third title is the cancel option, and choosing it clears the content
                        // text instead of leaving the previous choice shown.
                        if (i == 2) {
                            OTCComplaintActivity owner = ComplaintTypeClickListener.this.activity;
                            if (owner != null) {
                                // Each branch ends in a return, so a single selection makes at
                                // most one text update.
                                Intrinsics.f("", "<set-?>");
                                OTCComplaintActivity owner2 = ComplaintTypeClickListener.this.activity;
                                if (owner2 != null) {
                                    Intrinsics.f("", "<set-?>");
                                    TextView textView = (TextView) ComplaintTypeClickListener.this.activity.findCachedView(R.id.activity_otc_complaint_content);
                                    Intrinsics.b(textView, "activity_otc_complaint_content");
                                    textView.setText("");
                                    return;
                                }
                                // Reached only when the activity field is null; throw null raises
                                // a NullPointerException.
                                throw null;
                            }
                            throw null;
                        }
                        return;
                    }
                    OTCComplaintActivity owner3 = ComplaintTypeClickListener.this.activity;
                    if (owner3 != null) {
                        Intrinsics.f("", "<set-?>");
                        OTCComplaintActivity owner4 = ComplaintTypeClickListener.this.activity;
                        if (owner4 != null) {
                            Intrinsics.f("9", "<set-?>");
                            TextView textView2 = (TextView) ComplaintTypeClickListener.this.activity.findCachedView(R.id.activity_otc_complaint_content);
                            Intrinsics.b(textView2, "activity_otc_complaint_content");
                            textView2.setText(ComplaintTypeClickListener.this.activity.getString(R.string.complaint_type_not_released));
                            return;
                        }
                        throw null;
                    }
                    throw null;
                }
                OTCComplaintActivity owner5 = ComplaintTypeClickListener.this.activity;
                if (owner5 != null) {
                    Intrinsics.f("8", "<set-?>");
                    OTCComplaintActivity owner6 = ComplaintTypeClickListener.this.activity;
                    if (owner6 != null) {
                        Intrinsics.f("", "<set-?>");
                        TextView textView3 = (TextView) ComplaintTypeClickListener.this.activity.findCachedView(R.id.activity_otc_complaint_content);
                        Intrinsics.b(textView3, "activity_otc_complaint_content");
                        textView3.setText(ComplaintTypeClickListener.this.activity.getString(R.string.complaint_type_not_paid));
                        return;
                    }
                    throw null;
                }
                throw null;
            }
        };
        Intrinsics.f(context, "context");
        Intrinsics.f(titles, "titles");
        Intrinsics.f(listener, "listener");
        FragmentManager supportFragmentManager = context.getSupportFragmentManager();
        TController.b<TListDialog> builder = new TController.b<>();
        builder.a = supportFragmentManager;
        builder.b = R.layout.dialog_bottom_list;
        builder.c = (int) (BaseDialogFragment.l(context) * 1.0f);
        int i = 17;
        builder.f = i;
        builder.e = 0.8f;
        builder.i = true;
        // The adapter and the click listener share the same titles list, so the row shown at a
        // position and the index passed to onSelect match.
        builder.m = new BottomDialogAdapter(titles, R.layout.item_bottom_dialog_text, titles);
        builder.n = new DialogItemClickListener<>(titles, listener);
        // Replaces the 17 stored earlier in the same field, so the builder holds 80 when it is
        // handed to the dialog.
        builder.f = 80;
        TDialog dialog = new TListDialog();
        // The builder is given this same dialog's d field before m() is called on that instance.
        builder.a(dialog.d);
        dialog.m();
    }

    /**
     * Keeps the activity whose strings, fragment manager and content view the click uses.
     */
    public ComplaintTypeClickListener(OTCComplaintActivity oTCComplaintActivity) {
        this.activity = oTCComplaintActivity;
    }
}
