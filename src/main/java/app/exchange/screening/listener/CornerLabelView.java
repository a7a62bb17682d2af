/*
 * Draws a diagonal corner ribbon with text onto a canvas that a host view supplies. The
 * constructor reads sizes, colours, text, style and corner position from the LabelView styled
 * attributes, with dp-based defaults, and sets up reusable paints, paths and a bounds rect. Each
 * drawLabel call rebuilds the band and text paths for the configured corner. It fills and outlines
 * the band, adds a frame and icon when selected, and writes the text centred along the band's
 * middle line.
 */
package app.exchange.screening.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;
import com.garvarex.exchange.new_version.MalFinanceApp;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CornerLabelView {
    public int borderWidth;
    /**
     * Width of the band, measured along the view's edges. The band covers the span from cornerSize
     * to cornerSize + cornerEdge away from the corner.
     */
    public int cornerEdge;
    /**
     * Distance along each edge from the corner to the inner side of the band.
     */
    public int cornerSize;
    public final Path fillPath;
    public final Paint fillPaint;
    public final Paint borderPaint;
    public final Path textPath;
    public final Paint textPaint;
    public final Rect textBounds;
    public int backgroundColor;
    public int borderColor;
    public String text;
    public int textSize;
    public int textStyle;
    public int textColor;
    /**
     * When false, drawLabel returns before drawing anything, including the selection frame and
     * icon.
     */
    public boolean textVisible;
    /**
     * Selects the corner: 1 is top-left, 2 top-right, 3 bottom-left, 4 bottom-right. Any other
     * value leaves both paths as last built, which is empty before the first match.
     */
    public int position;
    public final Context context;

    public CornerLabelView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Assigned first because dpToPx, which supplies the attribute defaults below, reads the
        // display density through this context.
        this.context = context;
        // Attributes are read by index within the LabelView styleable array, so each number must
        // match that array's order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelView, defStyleAttr, 0);
        cornerSize = ta.getDimensionPixelSize(1, dpToPx(40f));
        cornerEdge = ta.getDimensionPixelSize(2, dpToPx(20f));
        borderWidth = ta.getDimensionPixelSize(6, dpToPx(1f));
        text = ta.getString(7);
        backgroundColor = ta.getColor(0, Color.TRANSPARENT);
        borderColor = ta.getColor(5, Color.TRANSPARENT);
        textSize = ta.getDimensionPixelSize(9, dpToPx(14f));
        textStyle = ta.getInt(10, Typeface.NORMAL);
        textColor = ta.getColor(8, Color.WHITE);
        textVisible = ta.getBoolean(11, true);
        ta.getBoolean(4, true);
        position = ta.getInteger(3, 1);
        // Recycled only after every attribute has been read; the TypedArray must not be read after
        // this.
        ta.recycle();
        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        fillPath = new Path();
        fillPath.reset();
        textPath = new Path();
        textPath.reset();
        //setDither 设置抖动，能够实现平滑的渐变或者使渐变保持平滑，在使用低于 ARGB_8888 格式保存位图时尤其重要，默认为 false，图像抖动的 开启能够提升效果，但是以运算速度为代价的。
        textPaint = new Paint();
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeCap(Paint.Cap.SQUARE);
        //setStrokeJoin 设置画笔转折点的样式，即路径的连接处的样式。具体有如下取值：MITER(尖锐)、BEVEL(圆滑)、ROUND(圆弧)。
        //setStrokeCap 设置笔刷的图形样式(注意：这个要在 style = STROKE 的时候才有用),取值有：BUTT、ROUND 或者 SQUARE 。默认是：BUTT
        //Rect——矩形，保持的是关于如何在桌面上绘制基本形状(矩形)的数据
        textBounds = new Rect();
    }

    /**
     * Divides by the display density and rounds half up. At density 2.0, 41 px gives (int)(20.5 +
     * 0.5) = 21.
     */
    public final int pxToDp(float px) {
        float scale = this.context.getResources().getDisplayMetrics().density;
        return (int)(px / scale + (float)0.5);
    }

    /**
     * Multiplies by the display density with the same rounding. At density 2.75, 40 dp gives
     * (int)(110 + 0.5) = 110.
     */
    public final int dpToPx(float dp) {
        float scale = this.context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale + (float)0.5);
    }

    /**
     * Takes the host's width and height in pixels. The text must be non-null because getTextBounds
     * and drawTextOnPath both use it.
     */
    public void drawLabel(@NotNull Canvas canvas, int width, int height, boolean isSelected) {
        // 如果文本不可见或者内容为空，则直接返回
        if (!textVisible || text == null) {
            return;
        }

        // 选中状态下绘制圆角边框
        if (isSelected) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG. The frame is drawn before the band, so the band
            // paints over it where they overlap.
            Paint framePaint = new Paint(1);
            framePaint.setStyle(Paint.Style.STROKE);
            framePaint.setColor(ContextCompat.getColor(MalFinanceApp.getAppContext(), R.color.focus_highlight_blue));
            framePaint.setStrokeWidth(context.getResources().getDimension(R.dimen.corner_label_stroke_width));
            canvas.drawRoundRect(0f, 0f, width, height, 4, 4, framePaint);
        }

        // 计算一些基本尺寸和位置
        int l = cornerSize + cornerEdge / 2;
        int l1 = cornerEdge / 2;
        float r1 = width - cornerSize;
        float b1 = height - cornerSize - cornerEdge;

        // 根据位置属性绘制标签背景和边框
        switch (position) {
            case 1: // 左上角
                fillPath.reset();
                fillPath.moveTo(0f, cornerSize);
                fillPath.lineTo(cornerSize, 0f);
                fillPath.lineTo(cornerSize + cornerEdge, 0f);
                fillPath.lineTo(0f, cornerSize + cornerEdge);
                fillPath.close();

                // The text path runs along the band's centre line from the left edge up to the top
                // edge, so the text rises from left to right.
                textPath.reset();
                textPath.moveTo(0f, cornerSize + l1);
                textPath.lineTo(l1 + cornerSize, 0f);
                textPath.close();
                break;
            case 2: // 右上角
                fillPath.reset();
                fillPath.moveTo(r1 - cornerEdge, 0f);
                fillPath.lineTo(r1, 0f);
                fillPath.lineTo(width, cornerSize);
                fillPath.lineTo(width, cornerSize + cornerEdge);
                fillPath.close();

                // Starts at the band's centre on the top edge (150 in the example) and runs down
                // to the right edge, so the text falls from left to right.
                textPath.reset();
                textPath.moveTo(r1 - cornerEdge + l1, 0f);
                textPath.lineTo((float)width, cornerSize + l1);
                textPath.close();
                break;
            case 3: // 左下角
                fillPath.reset();
                fillPath.moveTo(0f, b1);
                fillPath.lineTo(cornerEdge + cornerSize, (float)height);
                fillPath.lineTo(cornerSize, (float)height);
                fillPath.lineTo(0f, cornerEdge + b1);
                fillPath.close();

                // Runs from the left edge down to the bottom edge along the band's centre line.
                textPath.reset();
                textPath.moveTo(0f, b1 + l1);
                textPath.lineTo(cornerSize + l1, (float)height);
                textPath.close();
                break;
            case 4: // 右下角
                fillPath.reset();
                fillPath.moveTo(r1 - cornerEdge, (float)height);
                fillPath.lineTo((float)width, b1);
                fillPath.lineTo((float)width, b1 + cornerEdge);
                fillPath.lineTo(r1, (float)height);
                fillPath.close();

                // Runs from the bottom edge up to the right edge, so the text rises toward the
                // corner.
                textPath.reset();
                textPath.moveTo(r1 - cornerEdge + l1, (float)height);
                textPath.lineTo((float)width, b1 + l1);
                textPath.close();
        }

        // 绘制标签背景和边框
        fillPaint.setColor(backgroundColor);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth((float)borderWidth);
        // The fill is drawn before the border so the outline stays visible on top of it.
        canvas.drawPath(fillPath, fillPaint);
        canvas.drawPath(fillPath, borderPaint);

        // 选中状态下绘制选中图标
        if (isSelected) {
            // The icon sits at the top-right, inset cornerEdge/2 from the top and right edges,
            // whichever corner position is configured.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_corner_label);
            canvas.drawBitmap(bitmap, (float)(width - cornerEdge / 2 - bitmap.getWidth()), (float)(cornerEdge / 2), new Paint(1));
        }

        // 绘制文本
        textPaint.setTextSize((float)textSize);
        textPaint.setColor(textColor);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textPaint.setTypeface(Typeface.defaultFromStyle(textStyle));

        // 计算文本沿路径的水平偏移
        float hOffset = (float)(Math.sqrt(2.0) * (double)l / 2.0 - (double)(textBounds.width() / 2));
        if (hOffset < 0f) {
            hOffset = 0f;
        }
        canvas.drawTextOnPath(text, textPath, hOffset, (float)(textBounds.height() / 2), textPaint);
    }
}
