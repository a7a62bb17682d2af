/*
 * Publishes every edit of a search field to MainActivity's shared textLiveData, so observers of
 * that LiveData see the current text.
 */
package app.ui.main.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvarex.exchange.ui.new_ui.main.MainActivity;

import org.jetbrains.annotations.Nullable;

public final class SearchTextWatcher implements TextWatcher {

    public SearchTextWatcher() {
    }

    @Override
    public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
        // postValue accepts calls off the main thread, and observers see only the latest of rapid
        // posts. A null sequence is posted as the string "null".
        MainActivity.textLiveData.postValue(String.valueOf(s));
    }

    @Override
    public void afterTextChanged(@Nullable Editable s) {
    }
}
