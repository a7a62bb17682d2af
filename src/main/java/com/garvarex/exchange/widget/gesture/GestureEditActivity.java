/*
 * Screen for changing the gesture password. It hosts the title bar, message text, reset button,
 * LockIndicator preview and a GestureContentView in edit mode. The drawing overlay reads and
 * writes this activity's public fields (isResetting, firstPath, messageView, indicator,
 * resetButton, contentView) to run the draw-twice-and-submit flow, so those fields are state
 * shared with GestureDrawline.
 */
package com.garvarex.exchange.widget.gesture;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.TitleBar;
import com.garvarex.exchange.R;
import com.garvarex.exchange.base.BaseActivity;

import app.main.core.view.gesture.GestureEditCallback;
import app.main.core.view.gesture.TitleBarListener;

/**
 * 更改手势密码
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {

    /**
     * True while the next valid draw will be taken as the first path. GestureDrawline clears it
     * after each valid draw, and the reset button sets it back.
     */
    public boolean isResetting = true;
    public TitleBar titleBar;
    public FrameLayout container;
    public GestureContentView contentView;
    public TextView messageView;
    public TextView resetButton;
    public LockIndicator indicator;
    /**
     * The first drawn path; it is compared with the second draw and sent once the two match.
     */
    public String firstPath = null;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_back:
                finish();
                break;

            case R.id.bt_reset:
                // Only restarts the two-step flow and clears the preview. firstPath stays until
                // the next valid draw overwrites it.
                isResetting = true;
                indicator.setPath("");
                messageView.setText(getString(R.string.draw_new_sign));
                break;

            default:
                break;
        }

    }

    /**
     * Needs at least five cells, since each path character is one cell; the activity argument is
     * not read.
     */
    public static boolean isPathValid(GestureEditActivity activity, String path) {
        if (TextUtils.isEmpty(path) || path.length() < 5) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_edit);
        setTitle(getString(R.string.edit_gesture_pwd));
        //初始化各个控件
        titleBar = (TitleBar) findViewById(R.id.gesture_title_bar);
        resetButton = (TextView) findViewById(R.id.bt_reset);
        // Stays unclickable until a first path has been recorded.
        resetButton.setClickable(false);
        indicator = (LockIndicator) findViewById(R.id.lock_indicator);
        messageView = (TextView) findViewById(R.id.tv_message);
        container = (FrameLayout) findViewById(R.id.gesture_container);

        // false selects edit mode in GestureDrawline, so the empty previous path is never
        // consulted and the callback must be a GestureEditCallback.
        contentView = new GestureContentView(this, false, "", new GestureEditCallback(this));

        contentView.setParentView(container);
        indicator.setPath("");
        resetButton.setOnClickListener(this);
        titleBar.g(new TitleBarListener(this));
    }
}
