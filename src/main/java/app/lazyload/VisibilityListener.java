/*
 * A single-method callback that receives the new visibility as a boolean flag.
 */
package app.lazyload;

public interface VisibilityListener {
    void onVisibilityChanged(boolean visible);
}
