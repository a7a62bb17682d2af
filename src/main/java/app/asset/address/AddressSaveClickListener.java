/*
 * Saves a wallet address entered on the add-address fragment. It reads the address, note and
 * selected network text from the fragment's cached views, and an empty address or network is
 * rejected with a snackbar. If the user info shows no mobile check, a Google status of 0 and no
 * email, the address goes straight to ApiManager and the host activity is finished on success.
 * Otherwise a verification or network dialog opens with a callback that carries the chain, address
 * and note onward.
 */
package app.asset.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.UserInfoData;
import com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment;
import com.garvarex.exchange.new_version.view.CustomizeEditText;
import com.ruffian.library.widget.RTextView;

import org.jetbrains.annotations.Nullable;

import app.api.ApiManager;
import app.network.gson.BaseObserver;
import app.verify.dialog.ExchangeDialogs;
import app.leverage.SnackbarHelper;
import app.market.coin.LoginManager;
import r2.j.b.Intrinsics;

public final class AddressSaveClickListener implements View.OnClickListener {
  public final AddAddressChainFragment fragment;
  
  public AddressSaveClickListener(AddAddressChainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onClick(View paramView) {
    // Each field's text goes through String.valueOf before the shown call, so a missing view or
    // null text becomes the string "null" rather than throwing.
    EditText editText = (EditText)this.fragment.getCachedView(R.id.et_address);
    View view1 = null;
    CharSequence editable = (editText != null) ? editText.getText() : null;
    String str2 = r2.n.h.H(String.valueOf(editable)).toString();
    AppCompatEditText appCompatEditText = (CustomizeEditText)this.fragment.getCachedView(R.id.et_address_note);
    editable = (appCompatEditText != null) ? appCompatEditText.getText() : null;
    String str3 = r2.n.h.H(String.valueOf(editable)).toString();
    AppCompatTextView appCompatTextView = (RTextView)this.fragment.getCachedView(R.id.tv_select_network);
    editable = (appCompatTextView != null) ? appCompatTextView.getText() : null;
    String str1 = r2.n.h.H(String.valueOf(editable)).toString();
    // The address is checked before the network, so when both are empty only the address message
    // appears.
    if (TextUtils.isEmpty(str2)) {
      SnackbarHelper snackbarHelper = SnackbarHelper.instance;
      Window window = this.fragment.getHostActivity().getWindow();
      View view = view1;
      if (window != null)
        view = window.getDecorView(); 
      snackbarHelper.showSnackbar(view, this.fragment.getString(R.string.address_required), false);
      return;
    } 
    if (TextUtils.isEmpty(str1)) {
      SnackbarHelper snackbarHelper = SnackbarHelper.instance;
      Window window = this.fragment.getHostActivity().getWindow();
      View view = null;
      if (window != null)
        view = window.getDecorView(); 
      snackbarHelper.showSnackbar(view, this.fragment.getString(R.string.network_required), false);
      return;
    } 
    LoginManager loginManager = LoginManager.getInstance();
    Intrinsics.b(loginManager, "LoginManager.getInstance()");
    UserInfoData userInfoData = loginManager.getUserInfo();
    // With no user info the method does nothing further.
    if (userInfoData != null) {
      // without any second verification enabled the address is saved directly
      if (userInfoData.isOpenMobileCheck() == 0 && userInfoData.getGoogleStatus() == 0 && !this.fragment.hasEmail) {
        if (ApiManager.instance == null)
          synchronized (ApiManager.class) {
            if (ApiManager.instance == null)
              ApiManager.instance = new ApiManager(null); 
          }  
        ApiManager apiManager = ApiManager.instance;
        if (apiManager != null) {
          // The chain comes from the fragment's selected network object, not from the label read
          // above; str1 is then reused to send the trust flag as "1" or "0".
          String str = this.fragment.network.getChain();
          AddAddressChainFragment addAddressChainFragment = this.fragment;
          String str4 = addAddressChainFragment.symbol;
          if (addAddressChainFragment.trustAddress) {
            str1 = "1";
          } else {
            str1 = "0";
          } 
          // The $default variant gets null for four optional arguments and the mask 168; the call
          // is subscribed and observed on separately supplied schedulers before the anonymous
          // observer receives the result.
          ApiManager.addWalletAddress$default(apiManager, str, str4, str2, null, str3, null, str1, null, 168).subscribeOn(p2.a.a.h.a.b).observeOn(p2.a.a.a.a.a.b()).subscribe(new BaseObserver<Object>() {
                @Override
                public void handleErrorCode(int param1Int, @Nullable String param1String) {
                  super.handleErrorCode(param1Int, param1String);
                  SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                  AddAddressChainFragment addAddressChainFragment = AddressSaveClickListener.this.fragment;
                  Activity activity = AddAddressChainFragment.getFragmentActivity(addAddressChainFragment);
                  View view = null;
                  Window window = activity.getWindow();
                  if (window != null)
                    view = window.getDecorView(); 
                  // A server error is shown in a snackbar on the host activity's decor view, and
                  // the fragment stays open for another try.
                  snackbarHelper.showSnackbar(view, param1String, false);
                }
                
                @Override
                public void onSuccess(@Nullable Object param1Object) {
                  SnackbarHelper snackbarHelper = SnackbarHelper.instance;
                  AddAddressChainFragment addAddressChainFragment = AddressSaveClickListener.this.fragment;
                  Activity activity = AddAddressChainFragment.getFragmentActivity(addAddressChainFragment);
                  View view = null;
                  Window window = activity.getWindow();
                  if (window != null)
                    view = window.getDecorView(); 
                  snackbarHelper.showSnackbar(view, AddressSaveClickListener.this.fragment.getString(R.string.address_add_success), true);
                  AddAddressChainFragment addAddressChainFragment1 = AddressSaveClickListener.this.fragment;
                  // The host activity is finished only after the save succeeded, which closes the
                  // add-address flow.
                  addAddressChainFragment1.getHostActivity().finish();
                }
              });
        } else {
          Intrinsics.l();
          throw null;
        } 
      } else {
        // Here str1 is overwritten with the chain of the selected network, replacing the label
        // text read earlier.
        str1 = this.fragment.network.getChain();
        // Trusted addresses go through a verification dialog whose SubmitAddressCallback receives
        // the chain, address and note. Other addresses open the coin network dialog with
        // CreateChainAddressCallback. Either dialog is stored in the fragment's dialog field.
        if (this.fragment.trustAddress) {
          AddAddressChainFragment addAddressChainFragment = this.fragment;
          Context context = addAddressChainFragment.getFragmentContext();
          SubmitAddressCallback callback = new SubmitAddressCallback(this.fragment, str1, str2, str3);
          addAddressChainFragment.dialog = ExchangeDialogs.defaultBuilder.showVerificationDialog(context, -1, 11, callback, 13);
        } else {
          AddAddressChainFragment addAddressChainFragment = this.fragment;
          Context context = addAddressChainFragment.getFragmentContext();
          CreateChainAddressCallback createChainAddressCallback = new CreateChainAddressCallback(this.fragment, str1, str2, str3);
          addAddressChainFragment.dialog = ExchangeDialogs.DialogBuilder.showCoinNetworkDialog$default(ExchangeDialogs.defaultBuilder, context, 11, createChainAddressCallback, 0, false, 8);
        } 
      } 
      return;
    } 
  }
}
