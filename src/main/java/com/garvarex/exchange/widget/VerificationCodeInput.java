/*
 * Row of single-character EditTexts for entering a code. The constructor reads box count, size,
 * margins, drawables and input kind from attributes and adds one box per character, all sharing
 * one TextWatcher and one key listener. Typing moves focus to the first empty box and Delete moves
 * it to the last filled one. Once every box holds a character, the listener gets the characters
 * joined in box order. onMeasure spreads the boxes across the width by recomputing itemMarginH,
 * which onLayout then uses to place them.
 */
package com.garvarex.exchange.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garvarex.exchange.R;

/**
 * 验证码输入框
 */
public class VerificationCodeInput extends ViewGroup {
    public int codeLength = 4;
    public int itemWidth = 120;
    public int itemHeight = 120;
    public int itemMarginH = 14;
    public int itemMarginV = 14;
    /**
     * Replaced by the attribute value in the constructor; when the attribute is absent that is
     * null, which matches no branch below and leaves the EditText's default input type.
     */
    public String inputType = "password";
    public Drawable boxDrawable = null;
    public Drawable backgroundDrawable = null;

    public OnCompleteListener completeListener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.verificationCodeInput);
        // Attributes are read by index into the verificationCodeInput styleable array, so they
        // depend on its declared order; the size fallbacks are the 120 px defaults above.
        this.codeLength = ta.getInt(0, 4);
        this.itemMarginH = (int) ta.getDimension(3, 0);
        this.itemMarginV = (int) ta.getDimension(5, 0);
        this.boxDrawable = ta.getDrawable(1);
        this.backgroundDrawable = ta.getDrawable(2);
        this.inputType = ta.getString(7);

        this.itemWidth = (int) ta.getDimension(6, itemWidth);
        this.itemHeight = (int) ta.getDimension(4, itemHeight);
        ta.recycle();
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Focus goes to the first empty box, not just the next one; with every box full,
                // no focus is requested.
                if (editable.length() != 0) {
                    focusFirstEmpty(VerificationCodeInput.this);
                }
                StringBuilder result = new StringBuilder();
                int count = 0;
                // Assumes the first codeLength children are the boxes added below. LengthFilter
                // caps each box at one character, so counting length 1 counts filled boxes.
                for (int j = 0; j < codeLength; j++) {
                    View view = getChildAt(j);
                    String str = ((EditText) view).getText().toString();
                    result.append(str);
                    if (str.length() == 1) {
                        count++;
                    }
                }
                // Fires on every change that leaves all boxes full, with e.g. "1234" for four
                // boxes.
                if (count == codeLength && completeListener != null) {
                    completeListener.onComplete(result.toString());
                }
            }
        };
        OnKeyListener keyListener = new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((keyCode == KeyEvent.KEYCODE_DEL)) {
                        // 监听到退格时，焦点移到最后一个已填写的输入框
                        focusLastFilled(VerificationCodeInput.this);
                    }
                }
                // Returning false leaves the key to the EditText's own handling.
                return false;
            }
        };
        for (int i = 0; i < codeLength; i++) {
            EditText editText = new EditText(getContext());
            // LinearLayout params carry the margins and gravity; generateLayoutParams below
            // produces the same type.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, itemHeight);
            params.topMargin = itemMarginV;
            params.bottomMargin = itemMarginV;
            params.rightMargin = itemMarginH;
            params.leftMargin = itemMarginH;
            params.gravity = Gravity.CENTER;

            editText.setOnKeyListener(keyListener);

            if (this.backgroundDrawable != null) {
                Drawable.ConstantState state = backgroundDrawable.getConstantState();
                // Each box gets its own mutated copy of the background, so state changes on one do
                // not show on the others; without a constant state the one drawable is shared.
                editText.setBackground(state != null ? state.newDrawable(getResources()).mutate() : backgroundDrawable);
            }
            editText.setTextColor(Color.BLACK);
            editText.setLayoutParams(params);
            editText.setGravity(Gravity.CENTER);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            // "password" only masks the text and keeps the default input type.
            if ("number".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else if ("password".equals(inputType)) {
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else if ("text".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else if ("phone".equals(inputType)) {
                editText.setInputType(InputType.TYPE_CLASS_PHONE);
            }
            editText.setId(i);
            editText.setEms(1);
            editText.addTextChangedListener(textWatcher);
            addView(editText, i);
        }
    }

    public static void focusFirstEmpty(VerificationCodeInput that) {
        final int size = that.getChildCount();
        for (int i = 0; i < size; i++) {
            EditText editText = (EditText) that.getChildAt(i);
            if (editText.getText().length() < 1) {
                editText.requestFocus();
                break;
            }
        }
    }

    public static void focusLastFilled(VerificationCodeInput that) {
        final int size = that.getChildCount();
        for (int i = size - 1; i >= 0; i--) {
            EditText editText = (EditText) that.getChildAt(i);
            if (editText.getText().length() == 1) {
                editText.requestFocus();
                // Puts the cursor after the character so the next delete removes it.
                editText.setSelection(1);
                break;
            }
        }
    }

    private int getScreenWidth() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(VISIBLE);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Boxes sit at itemMarginH + (width + itemMarginH) * i: margin 120 and width 120 give
            // 120, 360, 600, 840; l and t are ignored.
            int left = itemMarginH + (childWidth + itemMarginH) * i;
            int top = itemMarginV;
            child.layout(left, top, left + childWidth, top + childHeight);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int containerWidth = getMeasuredWidth();
        if (containerWidth == -1) {
            containerWidth = getScreenWidth();
        }
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                // measureChild combines the parent specs with each box's fixed itemWidth x
                // itemHeight params.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            }
            View child = getChildAt(0);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (containerWidth != -2) {
                // Even spacing: width 1080 with four 120 px boxes gives (1080 - 480) / 5 = 120,
                // and the width measured below comes back to 1080. Boxes wider than the container
                // make the margin negative.
                itemMarginH = (containerWidth - childWidth * childCount) / (childCount + 1);
            }
            int measuredHeight = (childHeight + itemMarginV * 2);

            setMeasuredDimension(resolveSize(childWidth * childCount + itemMarginH * (childCount + 1), widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the boxes change; super.setEnabled is not called, so this group's own enabled flag
        // stays as it was.
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setEnabled(enabled);
        }
    }

    public void setOnCompleteListener(OnCompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public interface OnCompleteListener {
        void onComplete(@NonNull String res);
    }
}
