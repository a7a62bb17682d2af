/*
 * One listener class handles five header controls, chosen by the type fixed at construction. Every
 * click must first pass the login check, then acts through the fragment's host activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garvarex.exchange.new_version.activity.personalCenter.PersonalCenterActivity;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.ui.new_ui.main.MainActivity;

import app.market.coin.LoginManager;

/**
 * Homepage header clicks: 0 avatar (personal centre), 1 spot, 2 fiat and 3 contract asset rows
 * (the matching page of the assets tab), 4 login button. Each asks for a login first.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final int type;
    public final NewVersionHomepageFragment fragment;

    public HomeClickListener(int type, NewVersionHomepageFragment fragment) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Not logged in: checkLogin opens the login screen and the click ends here.
        if (!LoginManager.checkLogin(fragment, true)) {
            return;
        }
        FragmentActivity activity = fragment.getActivity();
        // A fragment no longer attached to an activity returns null here, and the click is
        // dropped.
        if (activity == null) {
            return;
        }
        switch (type) {
            case 0:
                activity.startActivity(new Intent(activity, PersonalCenterActivity.class));
                break;
            case 1:
            case 2:
            case 3:
                // Types 1 to 3 map to asset pages 0 to 2 through type - 1: the fiat row, type 2,
                // selects page 1. Only a MainActivity host can switch pages; any other host
                // ignores the click.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).selectAssetTab(type - 1);
                }
                break;
            // Type 4, the login button, has nothing left to do once checkLogin has passed; unknown
            // types end here too.
            default:
                break;
        }
    }
}
