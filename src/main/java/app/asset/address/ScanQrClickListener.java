/*
 * Starts a QR scan from the add-address fragment through ZXing's IntentIntegrator, bound to the
 * support fragment so the scan result returns to that fragment's onActivityResult.
 * ScanningActivity is the capture screen, a prompt string is shown and a beep sounds on a
 * successful read.
 */
package app.asset.address;

import android.view.View;

import com.google.zxing.integration.android.IntentIntegrator;
import com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment;
import com.garvarex.exchange.ui.activity.ScanningActivity;

import r2.j.b.Intrinsics;
import com.garvarex.exchange.R;

public final class ScanQrClickListener implements View.OnClickListener {
  public final AddAddressChainFragment fragment;
  
  public ScanQrClickListener(AddAddressChainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    IntentIntegrator intentIntegrator = IntentIntegrator.forSupportFragment(this.fragment);
    Intrinsics.b(intentIntegrator, "intentIntegrator");
    intentIntegrator.setCaptureActivity(ScanningActivity.class);
    intentIntegrator.setPrompt(this.fragment.getString(R.string.scan_qr_prompt));
    intentIntegrator.setBeepEnabled(true);
    intentIntegrator.initiateScan();
  }
}
