/*
 * Switches the address input container's highlight color as focus changes. Gaining focus selects
 * the blue focus color resource and losing it selects the normal input border color; the color is
 * resolved through ContextCompat against the fragment's context and passed to the RLinearLayout's
 * helper. Nothing happens if the cached container or its helper is null.
 */
package app.asset.address;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.activity.asset.AddAddressChainFragment;
import com.ruffian.library.widget.RLinearLayout;

import e.r.a.a.b.c;

public final class AddressFocusHighlighter implements View.OnFocusChangeListener {
  public final AddAddressChainFragment fragment;
  
  public AddressFocusHighlighter(AddAddressChainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onFocusChange(View paramView, boolean paramBoolean) {
    RLinearLayout rLinearLayout = (RLinearLayout)this.fragment.getCachedView(R.id.ll_address);
    if (rLinearLayout != null) {
      c helper = rLinearLayout.getHelper();
      if (helper != null) {
        AddAddressChainFragment addAddressChainFragment = this.fragment;
        Context context = addAddressChainFragment.getFragmentContext();
        int i = R.color.focus_highlight_blue;
        if (!paramBoolean)
          i = R.color.input_border_normal; 
        int j = ContextCompat.getColor(context, i);
        helper.g(j);
      } 
    } 
  }
}
