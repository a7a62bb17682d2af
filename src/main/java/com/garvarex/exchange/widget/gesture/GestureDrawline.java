/*
 * Transparent overlay that turns touches on the 3x3 grid into a path string of cell ids and draws
 * the connecting lines into an offscreen bitmap. DOWN picks the starting cell, MOVE extends the
 * path cell by cell and inserts a skipped middle cell, and UP either hashes the path against the
 * logged-in user's stored value or drives GestureEditActivity through draw, confirm and submit.
 * Cells, path and segments are shared with GestureContentView, which flashes them as errors, and
 * ResetTask restores the blank state.
 */
package com.garvarex.exchange.widget.gesture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garvarex.exchange.bean.UserInfoData;

import app.common.CommonUtils;
import app.api.ApiManager;
import app.market.coin.LoginManager;
import app.main.core.view.gesture.GestureCell;
import app.main.core.view.gesture.GestureEditCallback;
import app.main.core.view.gesture.GestureEditObserver;
import app.main.core.view.gesture.GestureSetObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.garvarex.exchange.R;

public class GestureDrawline extends View {

    /**
     * Cleared by GestureContentView.flashPath and set again only by ResetTask. While it is false,
     * every touch is consumed and ignored.
     */
    public boolean enabled = true;
    public final int[] screenSize;

    public interface PathCallback {
    }


    public final boolean isSetup;
    public final PathCallback callback;
    public final Paint paint;
    /**
     * Lines are drawn into this bitmap through canvas, and onDraw just copies it to the screen.
     * Anything drawn stays until redrawSegments or a reset clears it.
     */
    public final Bitmap bitmap;
    public final Canvas canvas;
    /**
     * Confirmed lines between selected cells, in drawing order. The line to the finger is never
     * stored here, so each MOVE repaints these and draws a fresh one.
     */
    public final List<Pair<GestureCell, GestureCell>> segments;
    public final List<GestureCell> cells;
    public GestureCell lastCell;
    public int touchX;
    public int touchY;
    /**
     * Keys are the lower and higher id of two cells that have a cell exactly between them, and map
     * to that middle cell; for example, "1,9" gives 5.
     */
    public Map<String, GestureCell> cellMap;
    /**
     * Cell ids appended in selection order, so 1, 5, 9 gives "159". Ids are single digits, so each
     * character is one cell.
     */
    public StringBuilder path;
    /**
     * Path given at construction; it is compared only in setup mode.
     */
    public final String prevPath;

    public final class ResetTask implements Runnable {
        @Override
        public void run() {
            //画布重置
            path = new StringBuilder();
            segments.clear();
            redrawSegments();
            for (GestureCell cell : cells) {
                cell.setStatus(0);
            }
            invalidate();
            enabled = true;
        }
    }

    public GestureDrawline(Context context, List<GestureCell> cells, boolean isSetting, String prevPath, PathCallback callback) {
        super(context);
        screenSize = CommonUtils.getScreenSize(context);
        paint = new Paint(Paint.DITHER_FLAG);
        // The bitmap matches the square size GestureContentView gives both views, so cell
        // coordinates map straight onto bitmap pixels.
        bitmap = Bitmap.createBitmap(screenSize[0] - 250, screenSize[0] - 250, Bitmap.Config.ARGB_8888);
        canvas = new Canvas();
        canvas.setBitmap(bitmap);
        paint.setStyle(Paint.Style.STROKE); //设置线为空心
        paint.setStrokeWidth(5); // 线宽为5px
        paint.setColor(Color.parseColor("#21b9f0"));
        paint.setAntiAlias(true);
        this.cells = cells;
        this.segments = new ArrayList<Pair<GestureCell, GestureCell>>();
        this.cellMap = new HashMap<String, GestureCell>();
        // Only the eight straight pairs that jump over one cell are listed: three rows, three
        // columns and two diagonals. Other pairs, such as 1 and 6, have no middle cell.
        cellMap.put("1,3", findCellById(2));
        cellMap.put("1,7", findCellById(4));
        cellMap.put("1,9", findCellById(5));
        cellMap.put("2,8", findCellById(5));
        cellMap.put("3,7", findCellById(5));
        cellMap.put("3,9", findCellById(6));
        cellMap.put("4,6", findCellById(5));
        cellMap.put("7,9", findCellById(8));
        this.callback = callback;
        this.isSetup = isSetting;
        this.path = new StringBuilder();
        this.prevPath = prevPath;
    }

    public final void redrawSegments() {
        // Clearing first is what removes the previous finger line before the next MOVE draws a new
        // one.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (Pair<GestureCell, GestureCell> pair : this.segments) {
            canvas.drawLine(pair.first.centerX, pair.first.centerY, pair.second.centerX, pair.second.centerY, paint);
        }
    }

    /**
     * Returns null when no cell has that id.
     */
    public final GestureCell findCellById(int id) {
        for (GestureCell cell : this.cells) {
            if (cell.id == id) {
                return cell;
            }
        }
        return null;
    }

    /**
     * Uses the cell's left, right, top and bottom, which bound the middle third of the cell.
     * Touches in a cell's outer margins select nothing, and the right and bottom edges are
     * exclusive.
     */
    public final GestureCell findCellAt(int x, int y) {
        for (GestureCell cell : this.cells) {
            if (x >= cell.left && x < cell.right && y >= cell.top && y < cell.bottom) {
                return cell;
            }
        }
        return null;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.enabled) {
            return true;
        }
        // The colour is reset on every event because flashPath switches the shared paint to its
        // error colour.
        paint.setColor(Color.parseColor("#21b9f0"));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = (int) event.getX();
                touchY = (int) event.getY();
                // A DOWN outside every hit area leaves lastCell null, and the first cell reached
                // during MOVE then becomes the start.
                lastCell = findCellAt(touchX, touchY);
                if (null != lastCell) {
                    // 状态 1: 已选中
                    lastCell.setStatus(1);
                    path.append(lastCell.id);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:

                redrawSegments();
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                GestureCell currentCell = findCellAt(moveX, moveY);

                // There is nothing to anchor a line to yet, so the event is consumed without
                // drawing.
                if (null == lastCell && null == currentCell) {
                    return true;
                } else if (null == lastCell) {
                    lastCell = currentCell;
                    lastCell.setStatus(1);
                    path.append(lastCell.id);
                }
                // Only a different cell can extend the path. A cell already at status 1 is never
                // added twice and just gets a finger line.
                if (null != currentCell && !lastCell.equals(currentCell)) {
                    if (1 != currentCell.status) {
                        //有交叉点
                        canvas.drawLine(lastCell.centerX, lastCell.centerY, currentCell.centerX, currentCell.centerY, paint);
                        currentCell.setStatus(1);

                        // Ids are ordered so both drawing directions hit the same cellMap key;
                        // going from 9 to 1 looks up "1,9".
                        int lastCellId = lastCell.id < currentCell.id ? lastCell.id : currentCell.id;
                        int currentCellId = lastCell.id < currentCell.id ? currentCell.id : lastCell.id;
                        GestureCell mid = cellMap.get(lastCellId + "," + currentCellId);
                        // An unselected middle cell is inserted between the two, so drawing 1 then
                        // 3 gives path "123" and two segments. If the middle cell is already
                        // selected, a single direct segment is kept instead.
                        if (null != mid && 1 != mid.status) {
                            segments.add(new Pair<GestureCell, GestureCell>(lastCell, mid));
                            path.append(mid.id);
                            segments.add(new Pair<GestureCell, GestureCell>(mid, currentCell));
                            path.append(currentCell.id);
                            mid.setStatus(1);
                            lastCell = currentCell;
                        } else {
                            segments.add(new Pair<GestureCell, GestureCell>(lastCell, currentCell));
                            path.append(currentCell.id);
                            lastCell = currentCell;
                        }
                    } else {
                        canvas.drawLine(lastCell.centerX, lastCell.centerY, event.getX(), event.getY(), paint);
                    }
                } else {
                    //没有交叉点，直接画个蓝色的线
                    canvas.drawLine(lastCell.centerX, lastCell.centerY, event.getX(), event.getY(), paint);
                }

                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                //生成手势密码
                UserInfoData userInfoData = LoginManager.getInstance().getUserInfo();
                boolean isMatch = false;
                if (null != userInfoData) {
                    int userid = userInfoData.getId();
                    String md5Input = userInfoData.getGesturePwd();
                    if (!TextUtils.isEmpty(md5Input)) {
                        isMatch = CommonUtils.md5("GESTURE_PWD_SALT" + userid + path).equals(md5Input);
                    }
                }

                if (isSetup) {
                    if (!TextUtils.isEmpty(prevPath) && prevPath.equals(path.toString())) {
                        //两次绘制的密码一致
                    } else if (isMatch) {
                        //和已保存的密码匹配成功
                    } else {
                        //绘制的密码不一致
                    }
                } else {
                    // Outside setup mode the callback must be a GestureEditCallback, or this cast
                    // throws ClassCastException.
                    GestureEditCallback editCallback = (GestureEditCallback) callback;
                    String input = path.toString();
                    GestureEditActivity activity = editCallback.activity;
                    // A path shorter than five cells is rejected and cleared, and the
                    // first-or-second draw state stays as it is.
                    if (!GestureEditActivity.isPathValid(activity, input)) {
                        //手势路径无效
                        activity.messageView.setText(activity.getString(R.string.gesture_too_short));
                        activity.contentView.flashPath(0L);
                    } else {
                        // isResetting marks the first of two draws: the path is stored in
                        // firstPath and shown on the indicator, and the reset button becomes
                        // usable.
                        if (activity.isResetting) {
                            //第一次绘制，记录路径
                            activity.firstPath = input;
                            activity.indicator.setPath(input);
                            activity.contentView.flashPath(0L);
                            activity.resetButton.setClickable(true);
                            activity.resetButton.setText(activity.getString(R.string.gesture_redraw));
                        } else if (input.equals(activity.firstPath)) {
                            //两次绘制一致，提交手势密码
                            if (activity.getIntent().getBooleanExtra("from", false)) {
                                // The boolean "from" extra chooses between setGesturePwd and
                                // editGesturePwd. Both send the "token" extra and the trimmed
                                // first path, and a shared ApiManager is created with null when
                                // none exists yet.
                                if (ApiManager.instance == null) {
                                    synchronized (ApiManager.class) {
                                        if (ApiManager.instance == null) {
                                            ApiManager.instance = new ApiManager(null);
                                        }
                                    }
                                }
                                ApiManager api = ApiManager.instance;
                                // The request subscribes on p2.a.a.h.a.b and observes on
                                // p2.a.a.a.a.a.b(), and a GestureSetObserver built around the edit
                                // callback receives the result.
                                api.setGesturePwd(activity.getIntent().getStringExtra("token"), activity.firstPath.trim()).subscribeOn(p2.a.a.h.a.b)
                                        .observeOn(p2.a.a.a.a.a.b()).subscribe(new GestureSetObserver(editCallback));
                            } else {
                                if (ApiManager.instance == null) {
                                    synchronized (ApiManager.class) {
                                        if (ApiManager.instance == null) {
                                            ApiManager.instance = new ApiManager(null);
                                        }
                                    }
                                }
                                ApiManager api = ApiManager.instance;
                                // Same flow as above, but through editGesturePwd, with a
                                // GestureEditObserver receiving the result.
                                api.editGesturePwd(activity.getIntent().getStringExtra("token"), activity.firstPath.trim()).subscribeOn(p2.a.a.h.a.b)
                                        .observeOn(p2.a.a.a.a.a.b()).subscribe(new GestureEditObserver(editCallback));
                            }
                        } else {
                            //两次绘制不一致
                            activity.messageView.setText(activity.getString(R.string.entries_do_not_match));
                            // On a mismatch the error text is animated and the path is flashed for
                            // 1300 ms before the board resets. firstPath is kept, so the next draw
                            // is compared with it again.
                            Animation animation = AnimationUtils.loadAnimation(activity, 2130772011);
                            activity.messageView.startAnimation(animation);
                            activity.contentView.flashPath(1300L);
                        }
                        // Reached for every valid path, so after the first draw all later draws
                        // are confirmations until the reset button sets isResetting again.
                        activity.isResetting = false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
