/*
 * Opens a bottom filter dialog for the asset list and applies each option change back to
 * NewVersionAssetOptimizeDetailFragment. The dialog starts from the fragment's three current
 * flags, which FilterCheckboxBinder binds to the checkboxes. The option listener writes each
 * change to storage and to the fragment field, then calls filterAndSortAssets so the list is
 * rebuilt. The fiat and digital flags are kept in the MMKV store under fixed keys, while the
 * small-assets flag goes through SymbolsCache.setHideLittleAssets.
 */
package app.asset.address;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.garvarex.exchange.new_version.activity.asset.NewVersionAssetOptimizeDetailFragment;
import com.tencent.mmkv.MMKV;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.TController;

import app.market.coin.SymbolsCache;
import app.util.MmkvStore;
import app.verify.dialog.DismissOnCancelClick;
import app.verify.dialog.ExchangeDialogs;
import app.verify.dialog.FilterCheckboxBinder;
import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class AssetDisplayDialogClick implements View.OnClickListener {
	public final NewVersionAssetOptimizeDetailFragment fragment;


	public AssetDisplayDialogClick(NewVersionAssetOptimizeDetailFragment newVersionAssetOptimizeDetailFragment) {
		this.fragment = newVersionAssetOptimizeDetailFragment;
	}


	@Override
	public final void onClick(View view) {
		// This context is later cast to AppCompatActivity to get its fragment manager, so the
		// fragment must be attached to such an activity.
		Context requireContext = NewVersionAssetOptimizeDetailFragment.requireContext(this.fragment);
		// Snapshot of the flags used only to set the initial checkbox states; later changes reach
		// the fragment through the listener below.
		boolean hideLittleAssets = this.fragment.hideLittleAssets;
		boolean showDigitalAssets = this.fragment.showDigitalAssets;
		boolean showFiatAssets = this.fragment.showFiatAssets;
		ExchangeDialogs.Companion.OnOptionCheckListener optionListener = new ExchangeDialogs.Companion.OnOptionCheckListener() {


			@Override
			public void onFirstOption(boolean checked) {
				if (SymbolsCache.instance == null) {
					SymbolsCache.instance = new SymbolsCache(null);
				}
				if (SymbolsCache.instance == null) {
					Intrinsics.l();
					throw null;
				}
				// The first option stores the fiat flag and the second the digital flag, which is
				// the reverse of the order in which the binder receives them.
				String str = "show_fiat_assets";
				Intrinsics.f(str, "key");
				// The store is opened once and cached in MmkvStore.instance; MMKV must be
				// initialized before this point or IllegalStateException is thrown.
				if (MmkvStore.instance == null) {
					if (MMKV.e_3 == null) {
						throw new IllegalStateException("You should Call MMKV.initialize() first.");
					}
					MmkvStore.instance = MMKV.a(MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null), "com.garvarex.exchange_mmkv", 2);
				}
				MMKV mmkv2 = MmkvStore.instance;
				if (mmkv2 != null) {
					// The value is saved first, then the fragment field is updated and the list
					// refiltered, so the shown list matches what was stored.
					mmkv2.i(str, checked);
					AssetDisplayDialogClick.this.fragment.showFiatAssets = checked;
					AssetDisplayDialogClick.this.fragment.filterAndSortAssets();
					return;
				}
				Intrinsics.l();
				throw null;
			}


			@Override
			public void onSecondOption(boolean checked) {
				if (SymbolsCache.instance == null) {
					SymbolsCache.instance = new SymbolsCache(null);
				}
				if (SymbolsCache.instance == null) {
					Intrinsics.l();
					throw null;
				}
				String str = "show_digital_assets";
				Intrinsics.f(str, "key");
				if (MmkvStore.instance == null) {
					if (MMKV.e_3 == null) {
						throw new IllegalStateException("You should Call MMKV.initialize() first.");
					}
					MmkvStore.instance = MMKV.a(MMKV.getMMKVWithID("com.garvarex.exchange_mmkv", 2, null, null), "com.garvarex.exchange_mmkv", 2);
				}
				MMKV mmkv2 = MmkvStore.instance;
				if (mmkv2 != null) {
					mmkv2.i(str, checked);
					AssetDisplayDialogClick.this.fragment.showDigitalAssets = checked;
					AssetDisplayDialogClick.this.fragment.filterAndSortAssets();
					return;
				}
				Intrinsics.l();
				throw null;
			}


			@Override
			public void onThirdOption(boolean checked) {
				if (SymbolsCache.instance == null) {
					SymbolsCache.instance = new SymbolsCache(null);
				}
				SymbolsCache symbolsCache = SymbolsCache.instance;
				if (symbolsCache == null) {
					Intrinsics.l();
					throw null;
				}
				// Unlike the other two options, this flag is not written to MMKV here; it is
				// handed to SymbolsCache.
				symbolsCache.setHideLittleAssets(checked);
				AssetDisplayDialogClick.this.fragment.hideLittleAssets = checked;
				AssetDisplayDialogClick.this.fragment.filterAndSortAssets();
			}
		};
		Intrinsics.f(requireContext, "context");
		Intrinsics.f(optionListener, "listener");
		FragmentManager supportFragmentManager = ((AppCompatActivity) requireContext).getSupportFragmentManager();
		// The width from BaseDialogFragment.l is scaled by 1.0f and truncated to an int; it is
		// applied to the controller only if it is positive.
		int width = (int) (BaseDialogFragment.l(requireContext) * 1.0f);
		// Only the close icon is registered for clicks, and DismissOnCancelClick handles them.
		int[] clickIds = {R.id.mIvClose};
		FilterCheckboxBinder filterCheckboxBinder = new FilterCheckboxBinder(hideLittleAssets, showDigitalAssets, showFiatAssets, optionListener);
		DismissOnCancelClick dismissOnCancelClick = DismissOnCancelClick.INSTANCE;
		TDialog dialog = new TDialog();
		TController controller = dialog.d;
		controller.fragmentManager = supportFragmentManager;
		controller.layoutRes = R.layout.dialog_asset_display_filter;
		if (width > 0) {
			controller.width = width;
		}
		// Dims the background by 0.8 and lets a touch outside cancel the dialog; no dismiss or key
		// listener is attached.
		controller.dimAmount = 0.8f;
		controller.gravity = 80;
		controller.tag = "TDialog";
		controller.ids = clickIds;
		controller.isCancelableOutside = true;
		controller.onViewClickListener = dismissOnCancelClick;
		controller.onBindViewListener = filterCheckboxBinder;
		controller.onDismissListener = null;
		controller.dialogAnimationRes = R.style.DialogBottomSlideAnimation;
		controller.onKeyListener = null;
		// The dialog needs either a layout resource or a ready view, otherwise
		// IllegalArgumentException is thrown.
		if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
			throw new IllegalArgumentException("\u8bf7\u5148\u8c03\u7528setLayoutRes()\u65b9\u6cd5\u8bbe\u7f6e\u5f39\u7a97\u6240\u9700\u7684xml\u5e03\u5c40!");
		}
		// Fallback size: for example, if the computed width was 0 and no height is set, the width
		// becomes 600.
		if (controller.width <= 0 && controller.height <= 0) {
			controller.width = 600;
		}
		dialog.m();
	}
}
