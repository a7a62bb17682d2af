/*
 * Builds an input row from a left icon, an EditText and a right icon, inflated from view_com_item
 * into this LinearLayout. The three-argument constructor reads styled attributes into the public
 * fields, inflates the layout, then pushes those values into the child views. After that, each
 * setter keeps its field and its view in step. When right2Click is on, each tap on the right icon
 * flips showPassword and passes the flag and both views to CommonUtils.applyPasswordVisibility.
 */
package com.garvarex.exchange.ui.new_ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

import app.ui.callbacks.ItemTextWatcher;
import app.common.CommonUtils;

public class ComItemView extends LinearLayout {
    public static final String TAG = ComItemView.class.getSimpleName();

    public LinearLayout container;
    public ImageView leftIcon;
    public ImageView rightIcon;
    public EditText etInput;

    public int leftIconRes;
    public int rightIconRes;
    public String hintText;
    public int hintColor;
    public String text;
    /**
     * Set once from the styled attributes and has no setter, so the input type can only change
     * later through etInput directly.
     */
    public final int inputType;
    /**
     * Starts false and is flipped on each right-icon tap while right2Click is on; setRight2Click
     * never resets it, so the toggled state survives turning the feature off and on.
     */
    public boolean showPassword;
    public boolean right2Click;
    public boolean showLeftIcon;
    public boolean showRightIcon;


    public ComItemView(Context context) {
        this(context, null);
    }

    public EditText getEtInput() {
        return etInput;
    }

    public String getText() {
        // Re-reads the EditText on every call, so the text field is current only after getText or
        // setText; typing alone does not update it.
        text = etInput.getText().toString();
        return text;
    }

    /**
     * Only swaps the reference: the new EditText gets none of the focus, watcher, hint or
     * input-type setup from the constructor, yet later setters act on it.
     */
    public void setEtInput(EditText etInput) {
        this.etInput = etInput;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
        etInput.setHintTextColor(hintColor);
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        etInput.setHint(hintText);
    }

    public void setLeftIcon(int leftIconRes) {
        this.leftIconRes = leftIconRes;
        leftIcon.setImageResource(leftIconRes);
    }

    public void setRight2Click(boolean right2Click) {
        this.right2Click = right2Click;
        if (right2Click) {
            // Unlike the constructor, this does not apply the current showPassword state until the
            // first tap; a tap flips it first, so false becomes true before it is passed on.
            rightIcon.setOnClickListener(v -> {
                showPassword = !showPassword;
                CommonUtils.applyPasswordVisibility(showPassword, rightIcon, etInput);
            });
        } else {
            // Clearing the listener leaves the icon and the input as the last toggle left them.
            rightIcon.setOnClickListener(null);
        }
    }

    public void setRightIcon(int rightIconRes) {
        this.rightIconRes = rightIconRes;
        rightIcon.setImageResource(rightIconRes);
    }

    public void setShowLeftIcon(boolean showLeftIcon) {
        this.showLeftIcon = showLeftIcon;
        // INVISIBLE keeps the icon's space in the row.
        leftIcon.setVisibility(showLeftIcon ? VISIBLE : INVISIBLE);
    }

    public void setShowRightIcon(boolean showRightIcon) {
        this.showRightIcon = showRightIcon;
        // This hides with INVISIBLE, keeping the space, whereas the constructor hides the right
        // icon with GONE.
        rightIcon.setVisibility(showRightIcon ? VISIBLE : INVISIBLE);
    }

    public void setText(String text) {
        this.text = text;
        etInput.setText(text);
    }

    public ComItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ComItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Indexes are positions in the R.styleable.ComItemView array: 0 input type, 1 hint color,
        // 2 hint, 3 left icon, 4 right2Click, 5 right icon, 6 and 7 the two icon visibility flags,
        // 8 initial text; each second argument is the fallback when the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComItemView);
        leftIconRes = typedArray.getResourceId(3, R.drawable.ic_item_default);
        showLeftIcon = typedArray.getBoolean(6, true);
        rightIconRes = typedArray.getResourceId(5, R.drawable.ic_item_default);
        showRightIcon = typedArray.getBoolean(7, true);
        right2Click = typedArray.getBoolean(4, false);
        // getString returns null when the attribute is absent, so hintText and text may be null.
        hintText = typedArray.getString(2);
        hintColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.text_disabled_grey));
        text = typedArray.getString(8);
        inputType = typedArray.getInt(0, InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Recycled before inflation because every value has already been copied into a field.
        typedArray.recycle();

        // With attachToRoot true the inflated children are added to this view and the returned
        // root is this view, so the lookups below search those children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_com_item, this, true);

        container = view.findViewById(R.id.container);
        leftIcon = view.findViewById(R.id.leftIcon);
        etInput = view.findViewById(R.id.etInput);
        rightIcon = view.findViewById(R.id.rightIcon);
        // Swap the container background depending on input focus
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            // The background changes only on focus transitions, so until the first one the
            // container keeps the background the layout gives it.
            if (hasFocus) {
                container.setBackgroundResource(R.drawable.bg_input_focused);
            } else {
                container.setBackgroundResource(R.drawable.bg_input_normal);
            }
        });
        etInput.setText(text);
        // The watcher is attached after the initial setText, so the starting text is not reported
        // to it.
        etInput.addTextChangedListener(new ItemTextWatcher(this));

        if (leftIcon != null) {
            leftIcon.setVisibility(showLeftIcon ? VISIBLE : INVISIBLE);
            leftIcon.setImageResource(leftIconRes);
        }
        if (etInput != null) {
            etInput.setHintTextColor(hintColor);
            etInput.setHint(hintText);
            etInput.setInputType(inputType);
        }
        if (rightIcon != null) {
            // A hidden right icon is GONE here, so it frees its space in the row.
            rightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
            rightIcon.setImageResource(rightIconRes);
            if (right2Click) {
                // Applies the starting state once before any tap, so the input and icon match
                // showPassword being false from the start.
                CommonUtils.applyPasswordVisibility(showPassword, rightIcon, etInput);
                rightIcon.setOnClickListener(v -> {
                    showPassword = !showPassword;
                    CommonUtils.applyPasswordVisibility(showPassword, rightIcon, etInput);
                });
            } else {
                rightIcon.setOnClickListener(null);
            }
        }
    }
}
