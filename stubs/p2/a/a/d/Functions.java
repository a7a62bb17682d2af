// Stand-in for io.reactivex.rxjava3.internal.functions.Functions as two callers use it (c = EMPTY_ACTION,
// d = emptyConsumer()); the real class can't be shadowed, RxJava itself uses all of it.
package p2.a.a.d;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

public final class Functions {
    /** An action that does nothing. */
    public static final Action c = io.reactivex.rxjava3.internal.functions.Functions.EMPTY_ACTION;
    /** A consumer that ignores what it gets. */
    public static final Consumer<Object> d = io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer();

    private Functions() {
    }
}
