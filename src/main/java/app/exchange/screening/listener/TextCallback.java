/*
 * Callback that hands one non-null text value to whoever implements it.
 */
package app.exchange.screening.listener;

import org.jetbrains.annotations.NotNull;

/**
 * 文本回调
 */
public interface TextCallback {

    void onText(@NotNull String text);
}
