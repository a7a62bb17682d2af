/*
 * Tracks the name field on the real-name form. Each edit stores the text in activity.name and
 * enables the next button only when both the name and activity.idNumber are non-empty.
 */
package app.account.security;

import com.garvarex.exchange.R;

public final class RealNameFieldListener implements com.garvarex.exchange.new_version.view.TextViewAddEditTextView.InputChangeListener {
    public final com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity;

    public RealNameFieldListener(com.garvarex.exchange.new_version.activity.personalCenter.RealNameCertificationActivity activity) {
        this.activity = activity;
    }

    @org.jetbrains.annotations.NotNull
    @Override
    public java.lang.String onTextChanged(@org.jetbrains.annotations.NotNull java.lang.String text) {
        // The name is stored first so the check below sees the new value.
        this.activity.name = text;
        int i = 0;
        // idNumber gates the check. Example: typing "Li" with an empty ID number skips the enable
        // branch and disables the button.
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
        // This path also runs when the name is cleared while an ID number remains.
        com.garvarex.exchange.new_version.view.CommonlyUsedButton cub_next2 = (com.garvarex.exchange.new_version.view.CommonlyUsedButton) this.activity.getCachedView(R.id.cub_next);
        if (cub_next2 != null) {
            cub_next2.setButtonEnabled(false);
        }
        return text;
    }
}
