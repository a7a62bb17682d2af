/*
 * Callback that receives the new on or off state when a switch is toggled.
 */
package app.click;

/**
 * 开关切换回调
 */
public interface ToggleCallback {
    void onToggle(boolean sw);
}
