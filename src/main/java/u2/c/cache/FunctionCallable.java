/*
 * Adapts a Kotlin Function0 to a Callable: call() simply returns whatever invoking the wrapped
 * function produces.
 */
package u2.c.cache;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class FunctionCallable implements Callable {
    public final Function0 function;

    public FunctionCallable(Function0 function) {
        this.function = function;
    }

    @Override
    public final Object call() {
        return function.invoke();
    }
}
