/*
 * Describes one node of the gesture pad, with fixed bounds computed by its owner. setStatus keeps
 * the node's status and its background image in step.
 */
package app.main.core.view.gesture;

import android.widget.ImageView;

import com.garvarex.exchange.R;

/**
 * One of the nine nodes of the gesture pad: its touch bounds, centre, number (1..9) and the image
 * that shows its status (0 normal, 1 selected, 2 wrong path).
 */
public class GestureCell {
    public final int left;
    public final int right;
    public final int top;
    public final int bottom;
    public final int centerX;
    public final int centerY;
    public final ImageView view;
    public final int id;
    public int status;

    public GestureCell(int left, int right, int top, int bottom, ImageView view, int id) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // Centres use integer division and round down, e.g. left 0 and right 101 give centerX 50.
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
        this.view = view;
        this.id = id;
    }

    /**
     * Writing the public status field directly leaves the image unchanged. Any value other than 1
     * or 2 shows the normal image.
     */
    public void setStatus(int status) {
        this.status = status;
        switch (status) {
            case 1:
                view.setBackgroundResource(R.drawable.gesture_node_pressed);
                break;
            case 2:
                view.setBackgroundResource(R.drawable.gesture_node_wrong);
                break;
            default:
                view.setBackgroundResource(R.drawable.gesture_node_normal);
                break;
        }
    }
}
