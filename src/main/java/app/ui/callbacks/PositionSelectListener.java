/*
 * Turns a selected filter title into a message load. The title's index in typeTitles picks the
 * matching entry in typeList, and that entry's tid is passed to loadMessages.
 */
package app.ui.callbacks;

import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import com.garvarex.exchange.ui.new_ui.MailActivity;

import org.jetbrains.annotations.NotNull;

public final class PositionSelectListener implements ScreeningPopupWindowView.OnPositionSelectedListener {
    public final MailActivity activity;


    public PositionSelectListener(MailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(@NotNull String position) {
        // typeTitles and typeList must stay index-aligned; with duplicate titles indexOf picks the
        // first.
        int index = activity.typeTitles.indexOf(position);
        if (index == -1) {
            return;
        }
        activity.loadMessages(activity.typeList.get(index).getTid());
    }
}
