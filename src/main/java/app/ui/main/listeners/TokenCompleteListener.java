/*
 * A shared completion listener for a Task that yields a String token: on success the result is
 * stored with CoinMarketCache.setFirebaseToken, and a failed task is ignored.
 */
package app.ui.main.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.market.coin.CoinMarketCache;

import org.jetbrains.annotations.NotNull;

public final class TokenCompleteListener<TResult> implements OnCompleteListener<String> {

    public final static TokenCompleteListener INSTANCE = new TokenCompleteListener();

    @Override
    public final void onComplete(@NotNull Task<String> task) {
        boolean successful = task.isSuccessful();
        if (task.isSuccessful()) {
            String token = task.getResult();
            // getResult is reached only after isSuccessful is true, since it throws on a failed
            // task.
            CoinMarketCache.Companion.setFirebaseToken(task.getResult());
        }
    }
}
