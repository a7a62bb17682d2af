package app.otc.trading;

import com.garvarex.exchange.new_version.view.PersonalCenterView;

/**
 * Title bar listener of the complaint screen. The bar has only its back arrow, and
 * PersonalCenterView closes the screen on back by itself, so no entry needs more here.
 */
public final class ComplaintTitleListener implements PersonalCenterView.Listener {
}
