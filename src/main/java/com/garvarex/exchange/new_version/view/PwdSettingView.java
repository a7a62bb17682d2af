/*
 * Builds a horizontal row in code: a CustomizeEditText that takes the weight, and an ImageView at
 * the end, both with fixed ids. The XML inputType decides whether the field masks text and shows
 * the eye toggle. The XML tag decides area mode, where the field can't take focus and taps on it
 * or on the row go to the listener. One OnTextListener gets every event: text after each edit, IME
 * actions and taps, which the sub-interfaces route through default methods to their own method
 * names. The stored text follows edits, but setText changes only that stored value, while
 * setEditText changes the field.
 */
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

/**
 * A one-line input row: an EditText (android:hint and android:inputType from XML) with, for a
 * password input type, a show/hide toggle at the end. With android:tag="area" the row is a
 * country-code picker: it shows "+code", can't be typed into and reports taps as onAreaClick.
 * Text changes, IME actions and taps on the end icon (or the area row) go to the listener, which
 * callers declare under several names (InputListener, OnSettingListener, ...): each is an
 * OnTextListener whose own method names are mapped onto the three calls the row makes.
 */
public class PwdSettingView extends LinearLayout {

    /**
     * Callbacks of the row: onImageClick for a tap on the end icon (or the area row), onValueChanged
     * with an IME action id, onTextChanged with the new text (returns it).
     */
    public interface OnTextListener {
        /**
         * Gets taps on the end icon (through onChanged) and, in area mode, taps on the field or on
         * the row.
         */
        void onImageClick();

        /**
         * value is the actionId from the editor-action callback; every action is passed on, with
         * no filter on the id.
         */
        void onValueChanged(int value);

        /**
         * Called after every edit with getEditText's result (no "+" in area mode); the row
         * discards the returned string, so returning a changed text does not alter the field.
         */
        String onTextChanged(String text);

        /** The icon was tapped (same as onImageClick). */
        default void onChanged() {
            onImageClick();
        }
    }

    /** The login and register forms' names for the row's callbacks. */
    public interface InputListener extends OnTextListener {
        /**
         * Gets the IME action id through onValueChanged.
         */
        void onAction(int actionId);

        /**
         * Reached through onImageClick, so both area taps and end-icon taps land here unless
         * onChanged is overridden.
         */
        void onAreaClick();

        default void onImageClick() {
            onAreaClick();
        }

        default void onValueChanged(int value) {
            onAction(value);
        }
    }

    /** The real-name and Google-verify forms' names for the row's callbacks. */
    public interface OnSettingListener extends OnTextListener {
        /**
         * type is the IME action id, passed on by onValueChanged.
         */
        void onTypeChanged(int type);

        void onSelectClicked();

        default void onImageClick() {
            onSelectClicked();
        }

        default void onValueChanged(int value) {
            onTypeChanged(value);
        }
    }

    /** The transfer form's names for the row's callbacks. */
    public interface OnPwdSettingListener extends OnTextListener {
        /**
         * Gets the text of each edit through onTextChanged; the row drops the returned value.
         */
        String formatText(String text);

        void onActionClick();

        /**
         * state is the IME action id.
         */
        void onStateChanged(int state);

        default void onImageClick() {
            onActionClick();
        }

        default void onValueChanged(int value) {
            onStateChanged(value);
        }

        default String onTextChanged(String text) {
            return formatText(text);
        }
    }

    /** The bind-mobile form's names for the row's callbacks. */
    public interface PwdSettingListener extends OnTextListener {
        String formatText(String text);

        void onAreaClick();

        /**
         * status is the IME action id.
         */
        void onStatusChanged(int status);

        default void onImageClick() {
            onAreaClick();
        }

        default void onValueChanged(int value) {
            onStatusChanged(value);
        }

        default String onTextChanged(String text) {
            return formatText(text);
        }
    }

    /** The password-and-label row's names for the callbacks. */
    public interface InputCallback extends OnTextListener {
        /**
         * Reached from icon taps through onImageClick; onValueChanged gets no default in this
         * interface, so an implementer still has to write it.
         */
        void onComplete();

        String onTextChange(String text);

        default void onImageClick() {
            onComplete();
        }

        default String onTextChanged(String text) {
            return onTextChange(text);
        }
    }

    /** The payment form's names for the callbacks (a tap picks a type). */
    public interface Listener extends OnTextListener {
        void onTypeClick();

        /**
         * Gets the text of each edit; the row does not use the value returned.
         */
        String filterText(String text);

        /**
         * value is the IME action id.
         */
        void onSelectionChanged(int value);

        default void onImageClick() {
            onTypeClick();
        }

        default void onValueChanged(int value) {
            onSelectionChanged(value);
        }

        default String onTextChanged(String text) {
            return filterText(text);
        }
    }

    /**
     * Has the fixed id et_pwd; two rows in one screen share it, so look it up from the row, not
     * from the screen.
     */
    private final CustomizeEditText input;
    private final ImageView toggle;
    /**
     * Fixed at construction from android:tag; changing the tag later has no effect.
     */
    private final boolean areaMode;
    /**
     * True only for the textPassword and numberPassword variations; the toggle changes masking
     * only when this is set.
     */
    private final boolean password;
    /** Whether the password shows in plain text (the eye icon's state). */
    public boolean isShowPwd;
    /**
     * Only stored and returned; the colour that goes with it is set in setValidationStatus.
     */
    private boolean validationStatus;
    /** The text last typed or set (see setText). */
    private String text = "";
    /**
     * One listener at a time: both setters replace it, and null silences the row.
     */
    private OnTextListener listener;

    public PwdSettingView(Context context) {
        this(context, null);
    }

    public PwdSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        CharSequence hint = null;
        // Used when there are no attrs or the attribute is absent: plain text, so no toggle.
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            // Index 0 holds inputType and index 1 the hint, in the order of this array.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.inputType, android.R.attr.hint});
            inputType = a.getInt(0, inputType);
            hint = a.getText(1);
            // Recycled right after reading, as TypedArray requires.
            a.recycle();
        }
        // The tag from android:tag is already set by the super constructor, so it can be read
        // here.
        areaMode = "area".equals(getTag());
        input = new CustomizeEditText(context);
        input.setId(R.id.et_pwd);
        input.setSingleLine(true);
        input.setBackground(null);
        input.setHint(hint);
        // Set after setSingleLine, so the XML input type is the one that stays in force.
        input.setInputType(inputType);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        toggle = new ImageView(context);
        toggle.setId(R.id.iv_image);
        toggle.setImageResource(R.mipmap.asset_eye_close);
        // setPadding takes pixels, not dp.
        toggle.setPadding(16, 8, 16, 8);
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so textPassword and
        // numberPassword match while webPassword and visiblePassword do not.
        password = (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || (inputType & InputType.TYPE_MASK_VARIATION) == InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        toggle.setVisibility(password ? VISIBLE : GONE);
        if (password) {
            // Masks from the start, matching isShowPwd false and the closed-eye icon.
            input.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        toggle.setOnClickListener(v -> {
            // A non-password row only forwards the tap, so an icon set by setImageView acts as a
            // plain button.
            if (password) {
                isShowPwd = !isShowPwd;
                input.setTransformationMethod(isShowPwd ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                toggle.setImageResource(isShowPwd ? R.mipmap.asset_eye_open : R.mipmap.asset_eye_close);
                // Puts the cursor back at the end of the text after the transformation is swapped.
                input.setSelection(input.length());
            }
            // Fires after the toggle, so the listener already sees the new isShowPwd.
            if (listener != null) {
                listener.onChanged();
            }
        });
        if (areaMode) {
            // Not focusable, so no keyboard opens and the field only reacts to clicks.
            input.setFocusable(false);
            input.setOnClickListener(v -> areaClicked());
            // The row forwards clicks as well, so taps beside the field count too.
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
                // Read through getEditText so an area row stores the code without "+"; setEditText
                // fires this as well, which keeps text in step with the field.
                text = getEditText();
                if (listener != null) {
                    listener.onTextChanged(text);
                }
            }
        });
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onValueChanged(actionId);
            }
            // false leaves the action unconsumed, so the IME's default handling still runs.
            return false;
        });
    }

    private void areaClicked() {
        if (listener != null) {
            listener.onImageClick();
        }
    }

    /**
     * Same effect as setOnTextListener.
     */
    public void setListener(OnTextListener listener) {
        this.listener = listener;
    }

    public void setOnTextListener(OnTextListener listener) {
        this.listener = listener;
    }

    public OnTextListener getOnTextListener() {
        return listener;
    }

    /** The text typed (or last given to setText). */
    public String getText() {
        return text;
    }

    /** Records text as the row's value without retyping the field. */
    public void setText(String text) {
        // null is stored as "", and edits store the field's text, so getText never returns null.
        this.text = text == null ? "" : text;
    }

    public void setHintEditText(CharSequence hint) {
        input.setHint(hint);
    }

    /** Shows the end icon with the given image (a picker arrow, for one). */
    public void setImageView(int resId) {
        // Shows the icon even on a non-password row; its taps then only reach onChanged.
        toggle.setImageResource(resId);
        toggle.setVisibility(VISIBLE);
    }

    /** A child of the row by id (et_pwd: the field, iv_image: the end icon). */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    /** The text typed (an area row gives the code without "+"). */
    public String getEditText() {
        String text = input.getText().toString();
        // Example: "+44" in area mode gives "44"; a text without "+", or any text outside area
        // mode, comes back as it is.
        return areaMode && text.startsWith("+") ? text.substring(1) : text;
    }

    /** Puts text in the field (an area row shows it as "+code"). */
    public void setEditText(String text) {
        String value = text == null ? "" : text;
        // Example: "44" in area mode shows "+44"; null or "" clears the field with no "+". The
        // edit fires afterTextChanged, which updates text and calls the listener.
        input.setText(areaMode && !value.isEmpty() ? "+" + value : value);
    }

    /** Marks the row as failing (true: error colour) or normal (false). */
    public void setValidationStatus(boolean failed) {
        validationStatus = failed;
        // true picks color_EF4836 and false text_black; only the typed text is recoloured, not the
        // hint.
        input.setTextColor(ContextCompat.getColor(getContext(), failed ? R.color.color_EF4836 : R.color.text_black));
    }

    public boolean getValidationStatus() {
        return validationStatus;
    }

    /**
     * Same value as the public isShowPwd field.
     */
    public boolean isShowPwd() {
        return isShowPwd;
    }
}
