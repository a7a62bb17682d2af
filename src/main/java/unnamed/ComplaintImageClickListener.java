/*
 * Handles the two image controls of a NewComplaintActivity. Type 0 previews the chosen image or,
 * when none is chosen, opens a gallery-or-camera choice list. Type 1 clears the chosen image. Both
 * branches work on the activity's displayPath and localPath, where a non-empty displayPath means
 * an image is set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;
import com.garvarex.exchange.otc.activity.ShowImageActivity;

import app.common.CommonUtils;
import app.otc.trading.ChoiceDialogListener;
import app.verify.dialog.ExchangeDialogs;
import kotlin.jvm.internal.Intrinsics;

public final class ComplaintImageClickListener implements View.OnClickListener {
    /**
     * 0 selects the preview-or-pick action and 1 the clear action. Any other value throws a
     * NullPointerException through throw null.
     */
    public final int type;
    /**
     * Expected to be a NewComplaintActivity and cast on each click.
     */
    public final Object activity;

    public ComplaintImageClickListener(final int i, final Object obj) {
        this.type = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(final View view) {
        switch(this.type) {
            default: {
                throw null;
            }
            case 1: {
                // A null activity ends in throw null, a NullPointerException, before either path
                // is cleared.
                final NewComplaintActivity newComplaintActivity = (NewComplaintActivity)this.activity;
                if (newComplaintActivity != null) {
                    Intrinsics.f("", "<set-?>");
                    // Both paths are reset to empty strings rather than null, so the length test
                    // in case 0 still works after a clear.
                    newComplaintActivity.displayPath = "";
                    final NewComplaintActivity complaintActivity = (NewComplaintActivity)this.activity;
                    if (complaintActivity != null) {
                        Intrinsics.f("", "<set-?>");
                        complaintActivity.localPath = "";
                        // The image view goes back to the ic_upload_add placeholder and the cancel
                        // button is hidden with 8, which is View.GONE, so it takes no layout
                        // space.
                        final ImageView imageView = (ImageView)((NewComplaintActivity)this.activity).getCachedView(R.id.iv_update_img);
                        if (imageView != null) {
                            imageView.setImageResource(R.mipmap.ic_upload_add);
                        }
                        final ImageView cancelView = (ImageView)((NewComplaintActivity)this.activity).getCachedView(R.id.iv_cancel);
                        if (cancelView != null) {
                            cancelView.setVisibility(8);
                            return;
                        }
                        return;
                    }
                    else {
                        throw null;
                    }
                }
                else {
                    throw null;
                }
            }
            case 0: {
                // An image is already chosen: preview it; otherwise offer gallery or camera
                if (((NewComplaintActivity)this.activity).displayPath.length() > 0 != false) {
                    final ShowImageActivity.Companion companion = ShowImageActivity.Companion;
                    final NewComplaintActivity previewActivity = (NewComplaintActivity)this.activity;
                    // Previews localPath even though the test above reads displayPath, so the two
                    // fields have to be set and cleared together.
                    companion.start(previewActivity, previewActivity.localPath, false);
                    return;
                }
                final NewComplaintActivity pickActivity = (NewComplaintActivity)this.activity;
                final ExchangeDialogs.DialogBuilder defaultBuilder = ExchangeDialogs.defaultBuilder;
                // Index 0 holds the gallery string and index 1 the take-photo string. The list
                // shown is built from them in that order.
                final String[] items = { null, null };
                final String fromGallery = pickActivity.getString(R.string.subtitle_from_gallery);
                Intrinsics.b(fromGallery, "getString(R.string.subtitle_from_gallery)");
                items[0] = fromGallery;
                final String takePhoto = pickActivity.getString(R.string.subtitle_take_photo);
                Intrinsics.b(takePhoto, "getString(R.string.subtitle_take_photo)");
                items[1] = takePhoto;
                // The returned dialog is stored in the activity's loadingDialog field. Choices go
                // to a ChoiceDialogListener built on the same activity.
                pickActivity.loadingDialog = ExchangeDialogs.DialogBuilder.showListDialogWithDefaults$default(defaultBuilder, pickActivity, CommonUtils.listOf(items), 0, new ChoiceDialogListener(pickActivity), 0.0f, 16);
            }
        }
    }
}
