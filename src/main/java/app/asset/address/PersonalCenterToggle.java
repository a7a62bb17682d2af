/*
 * Shows or hides the screening popup on the contract bill screen when the toggle action of the
 * personal center bar fires; the back, menu and title actions do nothing. The popup view
 * spw_layout switches between GONE and VISIBLE. The activity's loadFirst flag makes loadData run
 * only on the first show.
 */
package app.asset.address;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.NewVersionContractBillActivity;
import com.garvarex.exchange.new_version.view.PersonalCenterView;
import com.garvarex.exchange.new_version.view.ScreeningPopupWindowView;
import r2.j.b.Intrinsics;

public final class PersonalCenterToggle implements PersonalCenterView.OnActionClickListener {
	public final NewVersionContractBillActivity activity;


	public PersonalCenterToggle(NewVersionContractBillActivity newVersionContractBillActivity) {
		this.activity = newVersionContractBillActivity;
	}


	@Override
	public void onBackClick() {
	}


	@Override
	public void onMenuClick() {
	}


	@Override
	public void onTitleClick() {
	}


	@Override
	public void onToggle() {
		ScreeningPopupWindowView screeningPopupWindowView = (ScreeningPopupWindowView) this.activity.getCachedView(R.id.spw_layout);
		Intrinsics.b(screeningPopupWindowView, "spw_layout");
		// 8 is View.GONE; a popup that is INVISIBLE counts as shown here, so the else branch sets
		// it to GONE.
		if (screeningPopupWindowView.getVisibility() == 8) {
			ScreeningPopupWindowView screeningPopupWindowView2 = (ScreeningPopupWindowView) this.activity.getCachedView(R.id.spw_layout);
			Intrinsics.b(screeningPopupWindowView2, "spw_layout");
			screeningPopupWindowView2.setVisibility(0);
			// The popup content is only loaded the first time it is shown
			if (this.activity.loadFirst) {
				// The flag is cleared before loadData, so a later show does not load again even if
				// this load did not finish.
				this.activity.loadFirst = false;
				((ScreeningPopupWindowView) this.activity.getCachedView(R.id.spw_layout)).loadData();
				return;
			}
			return;
		}
		ScreeningPopupWindowView screeningPopupWindowView3 = (ScreeningPopupWindowView) this.activity.getCachedView(R.id.spw_layout);
		Intrinsics.b(screeningPopupWindowView3, "spw_layout");
		screeningPopupWindowView3.setVisibility(8);
	}
}
