/*
 * Passes the callback straight to GestureEditObserver, so setting a new gesture password runs
 * exactly the same path as changing one, with nothing added here.
 */
package app.main.core.view.gesture;

/**
 * Result of setting a gesture password on GestureEditActivity (opened from the set-up flow): handled as
 * GestureEditObserver handles a change (the new path is stored and the screen closes; on failure the message is
 * shown and the drawing starts over).
 */
public final class GestureSetObserver extends GestureEditObserver {
    public GestureSetObserver(GestureEditCallback callback) {
        super(callback);
    }
}
