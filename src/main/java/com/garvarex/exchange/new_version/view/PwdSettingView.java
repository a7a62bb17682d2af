package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

/**
 * A one-line input row: an EditText (android:hint and android:inputType from XML) with, for a
 * password input type, a show/hide toggle at the end. With android:tag="area" the row is a
 * country-code picker: it shows "+code", can't be typed into and reports taps as onAreaClick.
 * Text changes, IME actions and area taps go to the InputListener.
 */
public class PwdSettingView extends LinearLayout {

    /** Callbacks of the row. onTextChanged gets the new text and returns it. */
    public interface InputListener {
        void onAction(int actionId);

        void onAreaClick();

        String onTextChanged(String text);
    }

    private final EditText input;
    private final TextView toggle;
    private final boolean areaMode;
    private boolean showPwd;
    private boolean validationStatus;
    private InputListener listener;

    public PwdSettingView(Context context) {
        this(context, null);
    }

    public PwdSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence hint = null;
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType, android.R.attr.hint});
            inputType = a.getInt(0, inputType);
            hint = a.getText(1);
            a.recycle();
        }
        areaMode = "area".equals(getTag());
        input = new EditText(context);
        input.setSingleLine(true);
        input.setBackground(null);
        input.setHint(hint);
        input.setInputType(inputType);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggle = new TextView(context);
        toggle.setText("👁");
        toggle.setPadding(16, 8, 16, 8);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        boolean password = (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        toggle.setVisibility(password ? VISIBLE : GONE);
        if (password) {
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        toggle.setOnClickListener(v -> {
            showPwd = !showPwd;
            input.setTransformationMethod(showPwd ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            input.setSelection(input.length());
        });
        if (areaMode) {
            input.setFocusable(false);
            input.setOnClickListener(v -> areaClicked());
            setOnClickListener(v -> areaClicked());
        }
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(getEditText());
                }
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onAction(actionId);
            }
            return false;
        });
    }

    private void areaClicked() {
        if (listener != null) {
            listener.onAreaClick();
        }
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    public void setOnTextListener(InputListener listener) {
        this.listener = listener;
    }

    /** The text typed (an area row gives the code without "+"). */
    public String getEditText() {
        String text = input.getText().toString();
        return areaMode && text.startsWith("+") ? text.substring(1) : text;
    }

    /** Puts text in the field (an area row shows it as "+code"). */
    public void setEditText(String text) {
        String value = text == null ? "" : text;
        input.setText(areaMode && !value.isEmpty() ? "+" + value : value);
    }

    /** Marks the row as failing (true: error colour) or normal (false). */
    public void setValidationStatus(boolean failed) {
        validationStatus = failed;
        input.setTextColor(ContextCompat.getColor(getContext(), failed ? R.color.color_EF4836 : R.color.text_color));
    }

    public boolean getValidationStatus() {
        return validationStatus;
    }

    public boolean isShowPwd() {
        return showPwd;
    }
}
