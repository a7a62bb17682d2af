/*
 * A shared RxJava consumer for a permission request result: it casts the value to Boolean and
 * branches on granted or denied.
 */
package app.ui.main.listeners;

import com.garvarex.exchange.ui.new_ui.NewBaseActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class PermissionResultConsumer<T> implements Consumer {

    public static final PermissionResultConsumer INSTANCE = new PermissionResultConsumer<>();

    @Override
    public void accept(Object o) {
        Boolean granted = (Boolean) o;
        // Unboxing throws NullPointerException if the value is null.
        if (granted) {
            String logTag = NewBaseActivity.TAG;
        } else {
            String logTag2 = NewBaseActivity.TAG;
        }
    }
}
