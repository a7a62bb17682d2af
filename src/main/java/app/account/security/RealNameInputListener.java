/*
 * Tracks the ID number field on the real-name form. Each edit stores the text in activity.idNumber
 * and enables the next button only when both the ID number and activity.name are non-empty.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class RealNameInputListener implements com.garvarex.exchange.new_version.view.TextViewAddEditTextView.InputChangeListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public RealNameInputListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onTextChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        // Storing before the check makes the test use the new ID number.
        this.activity.idNumber = text;
        int i = 0;
        // An empty ID number disables the button even if a name is filled. An ID plus a non-empty
        // name enables it.
        if ((this.activity.idNumber.length() > 0 ? 1 : 0) != 0) {
            if (this.activity.name.length() > 0) {
                i = 1;
            }
            if (i != 0) {
                com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
                if (cub_next != null) {
                    cub_next.setButtonEnabled(true);
                }
                return text;
            }
        }
        // This path also runs when the name is still empty, such as when the ID field is filled
        // first.
        com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next2 = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
        if (cub_next2 != null) {
            cub_next2.setButtonEnabled(false);
        }
        return text;
    }
}
