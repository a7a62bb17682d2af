/*
 * Keeps the complaint reason in step with the selected radio option. Each known option stores a
 * reason string in the activity through setImageUrl, shows or hides the free-text input, and
 * records that choice in inputVisible. ConfirmAppealListener later uses inputVisible to choose
 * between the typed text and the stored reason.
 */
package app.otc.trading;

import android.widget.RadioGroup;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.otcTrading.NewComplaintActivity;

import org.jetbrains.annotations.Nullable;

public final class ComplaintReasonListener implements RadioGroup.OnCheckedChangeListener {
    public final NewComplaintActivity activity;

    public ComplaintReasonListener(NewComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(@Nullable RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            // "Other" clears the stored reason and shows the input, so the description comes from
            // the typed text.
            case R.id.rb_action_other_view:
                this.activity.setImageUrl("");
                this.activity.setComplaintInputVisible(true);
                this.activity.inputVisible = true;
                return;
            case R.id.rb_action_overTime_view:
                NewComplaintActivity newComplaintActivity = this.activity;
                String string = newComplaintActivity.getString(R.string.complaint_reason_overtime);
                newComplaintActivity.setImageUrl(string);
                this.activity.setComplaintInputVisible(false);
                this.activity.inputVisible = false;
                return;
            case R.id.rb_action_paidOther_view:
                NewComplaintActivity newComplaintActivity2 = this.activity;
                String string2 = newComplaintActivity2.getString(R.string.appeal_action_reasonOverPaid);
                newComplaintActivity2.setImageUrl(string2);
                this.activity.setComplaintInputVisible(false);
                this.activity.inputVisible = false;
                return;
            // Unknown ids leave the reason and the input state as they were.
            default:
                return;
        }
    }
}
