/*
 * ImageView that paints its image clipped to a circle or a rounded rectangle, filling the padded
 * content area. The image comes from the current drawable, rasterized when it is not a bitmap, or
 * else from srcBitmap decoded from android:src at construction. onDraw draws the mask shape into
 * an offscreen bitmap, composites the image into it with SRC_IN so only pixels inside the shape
 * remain, and paints the result at the padding offset. It does not call super.onDraw, so
 * ImageView's own scaling is bypassed.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.garvarex.exchange.R;

public class RoundImageView4ChainUp extends ImageView {

    public final Paint bitmapPaint;
    public final Paint shapePaint;
    public final float radius;
    public final boolean circle;
    public Bitmap srcBitmap;

    public RoundImageView4ChainUp(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The content area must be at least 1x1, since the offscreen Bitmap.createBitmap calls
        // below reject zero or negative sizes.
        int canvasWidth = canvas.getWidth() - getPaddingLeft() - getPaddingRight();
        int canvasHeight = canvas.getHeight() - getPaddingTop() - getPaddingBottom();

        Bitmap bitmap;
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            if (srcBitmap != null) {
                bitmap = srcBitmap;
            } else {
                return;
            }
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // Drawables without an intrinsic size are rendered at the content size, floored at 1
            // px for the same reason.
            int drawableWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : Math.max(1, canvasWidth);
            int drawableHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : Math.max(1, canvasHeight);
            bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            drawable.draw(bitmapCanvas);
        }

        if (circle) {
            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();

            // (canvas - bitmap) / 2 > 0 holds only when the bitmap is at least 2 px smaller on
            // both axes; such a bitmap is copied unscaled and drawn centered.
            if ((canvasWidth - bitmapWidth) / 2 > 0 && (canvasHeight - bitmapHeight) / 2 > 0) {
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, null, true);
            } else {
                float scale;
                if (bitmapWidth > bitmapHeight) {
                    // Scales along the longer side's axis: a 200x100 bitmap in a 100x100 area gets
                    // 0.5 and becomes 100x50, drawn 25 px down.
                    scale = canvasWidth / (float) bitmapWidth;
                } else {
                    scale = canvasHeight / (float) bitmapHeight;
                }

                Matrix matrix = new Matrix();
                matrix.postScale(scale, scale);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            }

            //Paint
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            //Bitmap
            Bitmap output = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas outputCanvas = new Canvas(output);
            outputCanvas.drawCircle(canvasWidth / 2, canvasHeight / 2, Math.min(canvasWidth, canvasHeight) / 2, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Offsets go negative when the scaled bitmap is larger than the area on one axis,
            // which crops it evenly on both sides.
            outputCanvas.drawBitmap(bitmap, (canvasWidth - bitmap.getWidth()) / 2, (canvasHeight - bitmap.getHeight()) / 2, paint);

            canvas.drawBitmap(output, getPaddingLeft(), getPaddingTop(), null);
        } else {
            if (bitmap == null) return;

            int bitmapWidth = bitmap.getWidth();
            int bitmapHeight = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Width and height scale independently to fill the area exactly, so the aspect ratio
            // is not kept: 200x100 into 100x100 scales by 0.5 and 1.0.
            float scaleWidth = (float) canvasWidth / (float) bitmapWidth;
            float scaleHeight = (float) canvasHeight / (float) bitmapHeight;
            matrix.postScale(scaleWidth, scaleHeight);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
            //Paint
            Paint paint = new Paint();
            paint.setAntiAlias(true);

            //Bitmap
            Bitmap output = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            Canvas outputCanvas = new Canvas(output);
            outputCanvas.drawRoundRect(new RectF(0, 0, canvasWidth, canvasHeight), radius, radius, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            outputCanvas.drawBitmap(bitmap, 0, 0, paint);
            canvas.drawBitmap(output, getPaddingLeft(), getPaddingTop(), null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Spec sizes are taken regardless of mode, so wrap_content yields the parent's available
        // size, not the image size.
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(wSize, hSize);
    }

    public RoundImageView4ChainUp(Context context, AttributeSet attrs) {
        super(context, attrs);

        //获取自定义属性
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // Attributes are read by index into the RoundImageView styleable array, so these depend on
        // the order its attributes are declared in.
        radius = ta.getDimension(1, 0);
        circle = ta.getBoolean(0, false);
        // Reads android:src directly so that srcBitmap can stand in when getDrawable() returns
        // null; the null attrs from the one-argument constructor leaves it unset.
        int resId = attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0)
                : 0;

        if (resId != 0) {
            this.srcBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }

        ta.recycle();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
    }
}
