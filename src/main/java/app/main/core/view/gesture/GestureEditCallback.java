/*
 * Only holds the GestureEditActivity reference, which GestureEditObserver reads on each server
 * result to update that screen; it adds no behaviour of its own.
 */
package app.main.core.view.gesture;

import com.garvarex.exchange.widget.gesture.GestureDrawline;
import com.garvarex.exchange.widget.gesture.GestureEditActivity;

/**
 * Ties the gesture pad of GestureEditActivity to its screen: the pad reads the activity from it
 * when a path is finished.
 */
public final class GestureEditCallback implements GestureDrawline.PathCallback {
    public final GestureEditActivity activity;

    public GestureEditCallback(GestureEditActivity activity) {
        this.activity = activity;
    }
}
