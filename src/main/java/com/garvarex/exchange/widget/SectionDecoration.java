/*
 * RecyclerView decoration for grouped lists with sticky headers. getItemOffsets leaves
 * headerHeight of space above the first item of each group, and onDrawOver paints a bar with the
 * upper-cased group name in that space. The topmost visible group's header stays pinned at the top
 * and is pushed up when its last item scrolls off. GroupListener supplies group ids and names per
 * adapter position; a negative id means no header, and both passes skip the first headerCount
 * positions.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;

import app.common.CommonUtils;

public class SectionDecoration extends RecyclerView.ItemDecoration {

    public final TextPaint textPaint;
    public final Resources resources;
    public final Paint backgroundPaint;
    public final Context context;
    public final int headerHeight;
    public final GroupListener groupCallback;
    /**
     * Number of leading adapter positions that never get a header; starts at 0.
     */
    public int headerCount;

    public SectionDecoration(Context context, GroupListener groupCallback) {
        this.context = context;
        this.resources = context.getResources();
        this.groupCallback = groupCallback;

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.bg_gray_day));

        textPaint = new TextPaint();
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        Context appContext = MalFinanceApp.getAppContext();
        Resources res = appContext.getResources();
        // 16 scaled pixels: with scaledDensity 3 the text is 48 px.
        textPaint.setTextSize((int) (16 * res.getDisplayMetrics().scaledDensity));
        textPaint.setColor(ContextCompat.getColor(context, R.color.minor_42));
        textPaint.getFontMetrics(new Paint.FontMetrics());
        textPaint.setTextAlign(Paint.Align.LEFT);
        headerHeight = CommonUtils.dp2px(context, 32);
    }

    /**
     * 获取偏移量
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getChildAdapterPosition(view);//position 从0开始
        if (headerCount != 0 && headerCount > position) {
            return;
        }
        if (groupCallback.getGroupId(position) < 0) {
            return;
        }

        // Groups [1, 1, 2] give offsets to positions 0 and 2 only. An empty group name still gets
        // the space, since only onDrawOver checks the name.
        boolean needOffset = position == 0 || groupCallback.getGroupId(position - 1) != groupCallback.getGroupId(position);
        if (needOffset) {
            outRect.top = headerHeight;
        } else {
            outRect.top = 0;
        }
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        int count = state.getItemCount();
        int childCount = parent.getChildCount();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - CommonUtils.dp2px(context, 15);

        float textHeight = textPaint.getTextSize();
        //处理粘连
        long preGroupId;
        long groupId = -1;

        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(view);

            if (headerCount != 0 && headerCount > position) {
                continue;
            }
            //上个分组号 != 分组号，代表分组发生变化
            preGroupId = groupId;
            // groupId carries over between children, so only the first visible child of each group
            // draws a header.
            groupId = groupCallback.getGroupId(position);
            if (groupId < 0L || groupId == preGroupId) {
                continue;
            }

            String textLine = groupCallback.getGroupName(position).toUpperCase();
            if (TextUtils.isEmpty(textLine)) {
                continue;
            }

            int viewBottom = view.getBottom();
            // Clamping to headerHeight pins the header of a group whose first item has scrolled
            // above the top.
            float top = Math.max(headerHeight, view.getTop());
            if (position + 1 < count) {
                long nextGroupId = groupCallback.getGroupId(position + 1);
                // Push-up: when this is a group's last item and its bottom rises above the pinned
                // header bottom, the header follows it; with headerHeight 96 and bottom 60 it
                // spans -36 to 60.
                if (nextGroupId != groupId && viewBottom < top) {
                    top = viewBottom;
                }
            }

            canvas.drawRect(left, top - headerHeight, right, top, backgroundPaint);
            // The baseline centers the text size in the bar: a 96 px header and 48 px text put it
            // 24 px above the bar bottom.
            canvas.drawText(textLine, resources.getDimension(R.dimen.margin_25), top - (headerHeight - textHeight) / 2, textPaint);
        }
    }

    public interface GroupListener {
        //获取分组组名
        String getGroupName(int position);

        //获取分组id
        long getGroupId(int position);
    }
}
