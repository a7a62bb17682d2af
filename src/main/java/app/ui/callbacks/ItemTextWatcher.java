/*
 * Keeps ComItemView's text field in step with its input box: on every edit the current contents of
 * etInput are copied into the view's text field and the view's getText is then called, while the
 * before-change and after-change hooks do nothing.
 */
package app.ui.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.ui.new_ui.ComItemView;

public class ItemTextWatcher implements TextWatcher {
    public final ComItemView view;

    public ItemTextWatcher(ComItemView comItemView) {
        this.view = comItemView;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        ComItemView comItemView = this.view;
        comItemView.text = comItemView.etInput.getText().toString();
        this.view.getText();
    }
}
