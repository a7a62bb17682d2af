// Stand-in for GestureLockView's listener (imported as gesture.lock.listener.GestureLockListener): pattern reset, changed while drawing, and entered on release.
package gesture.lock.listener;

public interface GestureLockListener {
    /** The pattern was cleared. */
    void onPasswordReset();

    /** The pattern drawn so far changed (digits of the touched points, 0-8). */
    void onPasswordUpdate(String password);

    /** The finger was lifted; password is the whole pattern. */
    void onPasswordEntered(String password);
}
