package app.util;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Counts quick repeated taps on a view: when {@code times} taps follow each other with no gap
 * longer than {@code interval} ms, the listener runs once and the count starts again.
 */
public final class ClickThrottle {
    private static final Map<View, long[]> STATES = new WeakHashMap<>();

    private ClickThrottle() {
    }

    public interface OnThrottledClickListener {
        void onClick(View view);
    }

    public static void throttleClick(long interval, int times, OnThrottledClickListener listener,
                                     View target, View clicked) {
        long now = SystemClock.elapsedRealtime();
        long[] state = STATES.get(target); // {count, last tap}
        if (state == null) {
            state = new long[2];
            STATES.put(target, state);
        }
        state[0] = state[1] != 0 && now - state[1] <= interval ? state[0] + 1 : 1;
        state[1] = now;
        if (state[0] >= times) {
            state[0] = 0;
            state[1] = 0;
            listener.onClick(clicked);
        }
    }
}
