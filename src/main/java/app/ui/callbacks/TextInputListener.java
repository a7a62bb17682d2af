/*
 * Callback that receives a single string of input text.
 */
package app.ui.callbacks;

public interface TextInputListener {
    public void onInput(String s);
}
