/*
 * Recolors the underline view cet_view_line under the bind screen's input as focus moves:
 * focus_highlight_blue while the field has focus, and line_normal_grey once it loses focus.
 */
package app.account.security;

import android.view.View;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.personalCenter.BindMobileOrEmailActivity;

public final class LineFocusListener implements View.OnFocusChangeListener {
  public final BindMobileOrEmailActivity activity;

  public LineFocusListener(BindMobileOrEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    activity.getCachedView(R.id.cet_view_line).setBackgroundResource(hasFocus
            ? R.color.focus_highlight_blue : R.color.line_normal_grey);
  }
}
