/*
 * Callback that receives the zero-based position chosen in a list dialog; DialogItemClickListener
 * calls it for every row except the last.
 */
package app.otc.dialog;

public interface PositionListener {
    void onSelect(int position);
}
