/*
 * Reacts to focus changes on two input areas of a chain withdrawal fragment, picked by mode. Both
 * modes set the border color of the surrounding layout: highlighted while focused, normal
 * otherwise. Mode 0 is the address field. When it loses focus with a non-empty input, it asks the
 * wallet API whether the fragment's address is supported as an inner address and hands the
 * response to WithdrawChainCallback for the fragment.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.fragment.WithDrawChainFragment;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RRelativeLayout;

import app.api.ApiManager;
import app.api.SignatureUtil;
import app.net.config.WalletFiatApi;
import app.trade.listener.WithdrawChainCallback;

import java.util.TreeMap;

public final class WithdrawFocusListener implements View.OnFocusChangeListener {
   public final Object target;
   public final int mode;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      // Starts as the normal border color and is replaced by the highlight color only when focus
      // is gained.
      int borderColor = R.color.input_border_normal;
      int hasText;
      Editable editable;
      String addressText;
      switch(this.mode) {
      case 0:
         RLinearLayout addressLayout = (RLinearLayout)((WithDrawChainFragment)this.target).findCachedView(R.id.ll_address);
         // A missing layout or helper skips only the color change; the address check below still
         // runs.
         if(addressLayout != null) {
            e.r.a.a.b.c addressHelper = addressLayout.getHelper();
            if(addressHelper != null) {
               Context context = ((WithDrawChainFragment)this.target).getHostContext();
               if(hasFocus) {
                  borderColor = R.color.focus_highlight_blue;
               }

               addressHelper.g(ContextCompat.getColor(context, borderColor));
            }
         }

         // The request is made only when focus is lost, not when it is gained.
         if(!hasFocus) {
            REditText addressInput = (REditText)((WithDrawChainFragment)this.target).findCachedView(R.id.et_address);
            if(addressInput != null) {
               editable = addressInput.getText();
               if(editable != null) {
                  addressText = editable.toString();
                  if(addressText != null) {
                     // Only whether the input is empty matters here; a single character already
                     // counts as text.
                     if(addressText.length() > 0) {
                        hasText = 1;
                     } else {
                        hasText = 0;
                     }

                     if(hasText == 1) {
                        WithDrawChainFragment fragment = (WithDrawChainFragment)this.target;
                        // Creates the shared ApiManager if none exists yet, checking again inside
                        // the class lock before assigning it.
                        if(ApiManager.instance == null) {
                           synchronized(ApiManager.class) {
                              if(ApiManager.instance == null) {
                                 ApiManager.instance = new ApiManager(null);
                              }
                           }
                        }

                        ApiManager apiManager = ApiManager.instance;
                        String coinName = fragment.coinName;
                        // selectedNetwork must be non-null here, or getChain() throws
                        // NullPointerException.
                        String chain = fragment.selectedNetwork.getChain();
                        // The address sent comes from the fragment's address field, not from the
                        // input text read above. That text only decides whether a request is made.
                        String address = fragment.address;
                        // getBaseParams(false) supplies the common fields, and the three below are
                        // added to the same sorted map.
                        TreeMap<String, String> params = apiManager.getBaseParams(false);
                        params.put("coin_symbol", coinName);
                        params.put("blockChainName", chain);
                        params.put("wallet_address", address);
                        WalletFiatApi walletApi = apiManager.walletApi;
                        // Signing happens after all three fields are put and before the request
                        // body is built from the map.
                        SignatureUtil.sign(params);
                        // The call runs on the scheduler given to subscribeOn, and its result is
                        // delivered to WithdrawChainCallback on the observeOn scheduler.
                        walletApi.supportsInnerAddress(apiManager.buildRequestBody(params))
                                .subscribeOn(p2.a.a.h.a.b)
                                .observeOn(p2.a.a.a.a.a.b())
                                .subscribe(new WithdrawChainCallback(fragment));
                     }
                  }
               }
            }
         }
         break;
      // Mode 1 is the amount and fee area. It only updates the border color and makes no request.
      case 1:
         RRelativeLayout feeLayout = (RRelativeLayout)((WithDrawChainFragment)this.target).findCachedView(R.id.rl_amount_fee);
         if(feeLayout != null) {
            e.r.a.a.b.c feeHelper = feeLayout.getHelper();
            if(feeHelper != null) {
               Context context = ((WithDrawChainFragment)this.target).getHostContext();
               if(hasFocus) {
                  borderColor = R.color.focus_highlight_blue;
               }

               feeHelper.g(ContextCompat.getColor(context, borderColor));
               return;
            }
         }
         break;
      default:
         throw null;
      }

   }

   public WithdrawFocusListener(int mode, Object target) {
      this.mode = mode;
      this.target = target;
   }
}
