/*
 * Builds a fixed verification row by inflating view_com_verify_item into this LinearLayout and
 * filling a left image, a right sample image, a title and a subtitle from styled attributes. All
 * values are set once in the constructor with no setters, so later changes go through the public
 * view fields.
 */
package com.garvarex.exchange.ui.new_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garvarex.exchange.R;

public class ComVerifyItemView extends LinearLayout {

    /**
     * Final copies of the attribute values; changing the view text later does not update them.
     */
    public final String title;
    public final String subtitle;
    public final int rightIconRes;
    public final int leftIconRes;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public TextView titleView;
    public TextView subtitleView;
    /** The title and subtitle (warning) views under the names the credentials-type picker uses. */
    public TextView tvTitle;
    public TextView tvWarn;

    public ComVerifyItemView(Context context) {
        this(context,null);
    }

    public ComVerifyItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ComVerifyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes follow the R.styleable.ComVerifyItemView array: 0 left icon, 1 title, 2
        // subtitle, 3 right icon. The icons fall back to mipmap defaults and the strings to null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComVerifyItemView);
        title = typedArray.getString(1);
        subtitle = typedArray.getString(2);
        leftIconRes = typedArray.getResourceId(0, R.mipmap.ic_verify_sample_default);
        rightIconRes = typedArray.getResourceId(3, R.mipmap.ic_credential_front);
        typedArray.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.view_com_verify_item, this, true);

        titleView = view.findViewById(R.id.title);
        subtitleView = view.findViewById(R.id.subtitle);
        // Both names point at the same two TextViews, so text set through tvTitle also shows
        // through titleView.
        tvTitle = titleView;
        tvWarn = subtitleView;
        leftIcon = view.findViewById(R.id.iv_image);
        rightIcon = view.findViewById(R.id.iv_sample);

        // findViewById returns null when an id is not in the layout, and each write below is
        // skipped in that case.
        if (leftIcon != null)
            leftIcon.setImageResource(leftIconRes);
        if (rightIcon != null)
            rightIcon.setImageResource(rightIconRes);
        if (titleView != null)
            titleView.setText(title);//给titleView赋值
        if (subtitleView != null)
            subtitleView.setText(subtitle);//给subtitleView赋值
    }
}
