/*
 * Closes the asset overview activity when the observed value is an empty string. A null or
 * non-empty value leaves the activity open, and a non-String value makes the cast fail.
 */
package app.asset.address;

import androidx.lifecycle.Observer;

import com.garvarex.exchange.new_version.activity.asset.NewVersionMyAssetActivity;

public final class FinishOnEmptyObserver<T> implements Observer<T> {

    public final NewVersionMyAssetActivity activity;

    public FinishOnEmptyObserver(NewVersionMyAssetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(T o) {
        String coinSymbol = (String) o;
        if (coinSymbol != null && coinSymbol.length() == 0) {
            activity.finish();
        }
    }
}
