/*
 * Builds a label and a hidden progress bar inside a FrameLayout and routes every tap through one
 * click lambda that checks buttonEnabled and the listener. The enable setters all end in
 * applyEnabled, which sets both the View's enabled state and the alpha. setLoading arms a swap to
 * the progress bar on tap, and d() undoes it. The listener interfaces chain their default methods,
 * so screens can implement whichever name they use.
 */
package com.garvarex.exchange.new_version.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.garvarex.exchange.R;

/**
 * The app's full-width action button: a label (android:text in XML, or setContent) that is dimmed
 * and ignores taps while disabled, and passes a tap to its ButtonClickListener while enabled.
 */
public class CommonlyUsedButton extends FrameLayout {

    /** Tap callback; implementers override either name (the button calls onClick). */
    public interface ButtonClickListener {
        /**
         * Each default forwards to the next name and the chain ends at the empty onClearAll, so
         * overriding any one name is enough to receive the tap. If several are overridden, the one
         * earliest in the chain from onClick wins.
         */
        default void onClick() {
            onButtonClick();
        }

        default void onButtonClick() {
            onConfirm();
        }

        /** The name the P2P order forms implement. */
        default void onConfirm() {
            onSubmit();
        }

        /** The name the bind-account form implements. */
        default void onSubmit() {
            onCancelClick();
        }

        /** The name the withdrawal-cancel button implements. */
        default void onCancelClick() {
            onCancel();
        }

        /** The name the cash-flow detail's cancel-withdrawal button implements. */
        default void onCancel() {
            onSubmitClick();
        }

        /** The name the withdraw confirmation implements. */
        default void onSubmitClick() {
            submit();
        }

        /** The name the edit-payment form implements. */
        default void submit() {
            onClearAll();
        }

        /** The name the favourites' add-all button implements. */
        default void onClearAll() {
        }
    }

    /** The listener's name in the order form (same callback). */
    public interface OnButtonClickListener extends ButtonClickListener {
    }

    /** The listener's name in the transfer and real-name forms (same callback). */
    public interface OnClickCallback extends ButtonClickListener {
    }

    private final TextView label;
    /** Shown instead of the label while a request the button started runs (see d()). */
    private final ProgressBar progress;
    private ButtonClickListener listener;
    /**
     * Kept apart from View.isEnabled so the click lambda and the getters read the button's own
     * state.
     */
    private boolean buttonEnabled = true;
    /** With true, a tap shows the progress in place of the label until d() ends it. */
    private boolean loadingOnClick;

    public CommonlyUsedButton(Context context) {
        this(context, null);
    }

    public CommonlyUsedButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonlyUsedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(16f);
        label.setTextColor(0xFFFFFFFF);
        // Fixed ids let findViewById reach the label and the progress bar from outside.
        label.setId(R.id.tv_complainCommand_content);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setId(R.id.pb_view);
        progress.setVisibility(View.GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (attrs != null) {
            // Only android:text is requested, so it sits at index 0; a missing attribute gives
            // null and the label stays empty.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                label.setText(text);
            }
        }
        // A background from XML or a style is kept; only a bare button gets the main colour.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.color_16AA74));
        }
        setClickable(true);
        // When disabled or without a listener, a tap does nothing; a disabled View also gets no
        // click from touch, since applyEnabled calls setEnabled(false).
        super.setOnClickListener(v -> {
            if (buttonEnabled && listener != null) {
                if (loadingOnClick) {
                    // INVISIBLE, not GONE, so the label keeps its space and the button does not
                    // change size.
                    label.setVisibility(View.INVISIBLE);
                    progress.setVisibility(View.VISIBLE);
                }
                // The progress shows before the listener runs, so the work it starts is covered;
                // the listener ends it with d() or setLoading(false).
                listener.onClick();
            }
        });
        // Starts enabled at full alpha.
        applyEnabled();
    }

    /** Enables or disables the button (a disabled one is dimmed and ignores taps). */
    public void setButtonEnabled(boolean enabled) {
        buttonEnabled = enabled;
        applyEnabled();
    }

    /** Same as setButtonEnabled (the name some screens use). */
    public void setButtonEnable(boolean enabled) {
        setButtonEnabled(enabled);
    }

    /** Same as setButtonEnabled (the name the OTC forms use). */
    public void setEnable(boolean enabled) {
        setButtonEnabled(enabled);
    }

    /** With true, each tap shows a progress in place of the label until d(). */
    public void setLoading(boolean loading) {
        loadingOnClick = loading;
        if (!loading) {
            // Switching loading off also ends a loading state that is already showing.
            d();
        }
    }

    /** Primary look (filled with the main colour, white label) or secondary (grey, dark label). */
    public void setPrimary(boolean primary) {
        // Replaces any background from XML.
        setBackgroundColor(ContextCompat.getColor(getContext(), primary ? R.color.color_16AA74 : R.color.bg_gray_day));
        label.setTextColor(primary ? 0xFFFFFFFF : ContextCompat.getColor(getContext(), R.color.text_black));
    }

    /** Selected look (filled, as setPrimary(true)) or plain; also sets the view's selected state. */
    public void setSelectedState(boolean selected) {
        setSelected(selected);
        setPrimary(selected);
    }

    public boolean isButtonEnabled() {
        return buttonEnabled;
    }

    /** Same as isButtonEnabled/setButtonEnabled (the record screen's name: Kotlin isClicked). */
    public boolean isClicked() {
        return buttonEnabled;
    }

    public void setClicked(boolean clicked) {
        // Clicked here means enabled, not that a tap happened.
        setButtonEnabled(clicked);
    }

    public void setListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /** Sets the label. */
    public void setContent(CharSequence text) {
        label.setText(text);
    }

    public CharSequence getContent() {
        return label.getText();
    }

    /** Sets the label (the order form's name for setContent). */
    public void setTextContent(CharSequence text) {
        setContent(text);
    }

    /** Sets the button's fill colour. */
    public void setNormalBgColor(int color) {
        setBackgroundColor(color);
    }

    /** Ends the loading state: the label shows again and the progress hides. */
    public void d() {
        progress.setVisibility(View.GONE);
        label.setVisibility(View.VISIBLE);
    }

    private void applyEnabled() {
        setEnabled(buttonEnabled);
        // Dimming changes only the alpha; the colours stay as set.
        setAlpha(buttonEnabled ? 1f : 0.5f);
    }
}
