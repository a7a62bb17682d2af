/*
 * Holds one static, shared list of open activities. The private constructor prevents instances, so
 * the list itself is the class's only entry point.
 */
package app.market.coin;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities kept open as one flow, so that a flow that times out (the set-password screen) can
 * finish them all at once.
 */
public final class ActivityStack {

    public static final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }
}
