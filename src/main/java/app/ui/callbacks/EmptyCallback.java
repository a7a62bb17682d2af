/*
 * Network callback whose success handler ignores the result, leaving error handling to
 * BaseObserver.
 */
package app.ui.callbacks;

import app.network.gson.BaseObserver;

import org.jetbrains.annotations.Nullable;

/**
 * 忽略返回数据的 Callback
 * */
public final class EmptyCallback extends BaseObserver<Object> {

    @Override
    public void onSuccess(@Nullable Object o) {

    }
}
