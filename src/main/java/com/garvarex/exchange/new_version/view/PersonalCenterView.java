/*
 * Builds its whole layout in code as a vertical stack: a horizontal bar (back icon, weighted
 * title, right text, right icon), then a large content title, then a personal-centre header, the
 * last two hidden until a setter shows them. The constructor reads the title from android:text and
 * the right text from pc_rightTitle, then wires every tap. Bar taps go through
 * PersonalCenterClickListener with a kind number, while header taps go straight to the listener
 * and do nothing unless it is an ActionListener. Several toggle aliases share one toggled flag.
 */
package com.garvarex.exchange.new_version.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvarex.exchange.R;

import unnamed.PersonalCenterClickListener;

/**
 * Title bar of the account and OTC screens: back arrow, title (android:text in XML), a content
 * title, a right text (pc_rightTitle in XML, or set later) and a right icon; on the personal
 * centre it also shows a header with avatar, user name (ID), account and certification badge.
 * Taps go through PersonalCenterClickListener to the one Listener set: kind 0 back (the screen
 * then closes), 1 title, 2 right text, 4 right icon. Screens declare the listener under several
 * names; each is a Listener whose own method names are mapped onto those four entries.
 */
public class PersonalCenterView extends LinearLayout {

    /** The four entries of the bar. Defaults map them onto the filter/search names. */
    public interface Listener {
        /**
         * The base mapping sends the first entry to back, the second to title, the third to search
         * and the last to filter. Each target is empty unless overridden, so a Listener that
         * overrides nothing ignores every tap.
         */
        default void onFirstEntryClick() {
            onBackClick();
        }

        default void onSecondEntryClick() {
            onTitleClick();
        }

        default void onThirdEntryClick() {
            onSearchClick();
        }

        default void onLastEntryClick() {
            onFilterClick();
        }

        default void onBackClick() {
        }

        default void onTitleClick() {
        }

        default void onSearchClick() {
        }

        default void onFilterClick() {
        }
    }

    /** Left / right / centre / extra names; also the show-hide-reset names of the filter screens. */
    public interface OnActionListener extends Listener {
        default void onLeftClick() {
        }

        default void onRightClick() {
        }

        default void onCenterClick() {
        }

        default void onExtraClick() {
        }

        default void onShow() {
        }

        default void onHide() {
        }

        default void onReset() {
        }

        default void toggleScreeningPopup() {
        }

        @Override
        default void onFirstEntryClick() {
            // The first entry goes to onLeftClick instead of the base back, so an
            // OnActionListener's onBackClick is reached through the entries only if it overrides
            // this method.
            onLeftClick();
        }

        @Override
        default void onSecondEntryClick() {
            onCenterClick();
            // The second and last entries both call toggleScreeningPopup after their own method,
            // so the same popup toggles from either the title or the extra entry.
            toggleScreeningPopup();
        }

        @Override
        default void onThirdEntryClick() {
            onRightClick();
        }

        @Override
        default void onLastEntryClick() {
            onExtraClick();
            toggleScreeningPopup();
        }
    }

    /** Back, menu, title and toggle (the title toggles a filter). */
    public interface OnActionClickListener extends Listener {
        /**
         * The first and second entries keep the base defaults, which now reach these abstract
         * onBackClick and onTitleClick; only the third and last entries are redirected.
         */
        void onBackClick();

        void onMenuClick();

        void onTitleClick();

        void onToggle();

        @Override
        default void onThirdEntryClick() {
            onMenuClick();
        }

        @Override
        default void onLastEntryClick() {
            onToggle();
        }
    }

    /** Header, extra, footer and filter toggle. */
    public interface OnClickCallback extends Listener {
        void onHeaderClick();

        void onExtraClick();

        void onFooterClick();

        void onToggleFilter();

        /**
         * Every entry is redirected here, so the base back, title, search and filter methods are
         * never reached through the entries for this type.
         */
        @Override
        default void onFirstEntryClick() {
            onHeaderClick();
        }

        @Override
        default void onSecondEntryClick() {
            onToggleFilter();
        }

        @Override
        default void onThirdEntryClick() {
            onExtraClick();
        }

        @Override
        default void onLastEntryClick() {
            onFooterClick();
        }
    }

    /** Left, right text, second right icon and title. */
    public interface OnTitleClickListener extends Listener {
        /**
         * The second entry keeps the base default and so reaches the abstract onTitleClick
         * declared here.
         */
        void onLeftClick();

        void onRightClick();

        void onRight2ndClick();

        void onTitleClick();

        @Override
        default void onFirstEntryClick() {
            onLeftClick();
        }

        @Override
        default void onThirdEntryClick() {
            onRightClick();
        }

        @Override
        default void onLastEntryClick() {
            onRight2ndClick();
        }
    }

    /** Back, centre, right icon and title (the title toggles a filter). */
    public interface TitleBarListener extends Listener {
        /**
         * As in OnActionClickListener, the first and second entries reach onBackClick and
         * onTitleClick through the base defaults, and the third goes to onCenterClick rather than
         * search.
         */
        void onBackClick();

        void onCenterClick();

        void onRightIconClick();

        void onTitleClick();

        @Override
        default void onThirdEntryClick() {
            onCenterClick();
        }

        @Override
        default void onLastEntryClick() {
            onRightIconClick();
        }
    }

    /** The OTC person page: message, chat, share and blacklist (the right text). */
    public interface PersonalCenterListener extends Listener {
        /**
         * The first entry keeps the base default, onBackClick, which stays empty unless the
         * implementation overrides it.
         */
        void onMessageClick();

        void onChatClick();

        void onShareClick();

        void onBlacklistClick();

        @Override
        default void onSecondEntryClick() {
            onChatClick();
        }

        @Override
        default void onThirdEntryClick() {
            onBlacklistClick();
        }

        @Override
        default void onLastEntryClick() {
            onShareClick();
        }
    }

    /** The personal centre header: account, avatar, nickname and real-name badge. */
    public interface ActionListener extends Listener {
        /**
         * No entry is redirected for this type; the header's own tap handlers call these four
         * methods directly after checking for it.
         */
        void onAccountClick();

        void onAvatarClick();

        void onNicknameClick();

        void onRealNameClick();
    }

    private final ImageView backView;
    private final TextView titleView;
    private final TextView rightTextView;
    private final ImageView rightIconView;
    private final TextView contentTitleView;
    private final LinearLayout headerLayout;
    private final ImageView avatarView;
    private final TextView userNameView;
    private final TextView accountView;
    private final TextView certificationView;
    /**
     * Holds the one receiver of every tap. setListener replaces it rather than adding to it.
     */
    private Listener listener;
    /**
     * Shared by every toggle alias and read back by isToggled. The view's selected state is set
     * from the same value.
     */
    private boolean toggled;

    public PersonalCenterView(Context context) {
        this(context, null);
    }

    public PersonalCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both stay null when the view is built from code, so the title starts empty and the right
        // text starts hidden.
        CharSequence title = null;
        CharSequence rightTitle = null;
        if (attrs != null) {
            // A one-element attribute array puts android:text at index 0. Each TypedArray is
            // recycled before the next one is obtained.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            title = a.getText(0);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, R.styleable.PersonalCenterView);
            rightTitle = a.getText(R.styleable.PersonalCenterView_pc_rightTitle);
            a.recycle();
        }

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        // The same padding is reused for the content title and the header; at density 2 it is 24
        // px.
        int pad = dp(12);
        bar.setPadding(pad, pad, pad, pad);
        backView = new ImageView(context);
        backView.setId(R.id.iv_back);
        backView.setImageResource(android.R.drawable.ic_media_previous);
        bar.addView(backView, new LayoutParams(dp(24), dp(24)));
        titleView = new TextView(context);
        titleView.setId(R.id.tv_title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        // Zero width with weight 1 lets the title take all the space left by the icons and the
        // right text, which pushes the right views to the edge.
        bar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        rightTextView = new TextView(context);
        rightTextView.setId(R.id.tv_right_title);
        rightTextView.setText(rightTitle);
        rightTextView.setVisibility(rightTitle == null ? GONE : VISIBLE);
        bar.addView(rightTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        rightIconView = new ImageView(context);
        rightIconView.setId(R.id.iv_right);
        rightIconView.setVisibility(GONE);
        bar.addView(rightIconView, new LayoutParams(dp(24), dp(24)));
        // Children of this vertical layout appear in the order they are added, so the bar stays
        // above the content title and the header.
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        contentTitleView = new TextView(context);
        contentTitleView.setId(R.id.tv_content);
        contentTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        contentTitleView.setPadding(pad, 0, pad, pad);
        contentTitleView.setVisibility(GONE);
        addView(contentTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setPadding(pad, 0, pad, pad);
        headerLayout.setVisibility(GONE);
        avatarView = new ImageView(context);
        avatarView.setId(R.id.iv_head);
        avatarView.setImageResource(android.R.drawable.sym_def_app_icon);
        headerLayout.addView(avatarView, new LayoutParams(dp(48), dp(48)));
        LinearLayout names = new LinearLayout(context);
        names.setOrientation(VERTICAL);
        names.setPadding(pad, 0, pad, 0);
        userNameView = new TextView(context);
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        names.addView(userNameView);
        accountView = new TextView(context);
        accountView.setId(R.id.tv_account);
        names.addView(accountView);
        headerLayout.addView(names, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        certificationView = new TextView(context);
        certificationView.setId(R.id.tv_certification);
        certificationView.setVisibility(GONE);
        headerLayout.addView(certificationView);
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The back tap first notifies through kind 0, then finishes the hosting Activity if the
        // context chain holds one, so the screen closes whatever the listener does.
        backView.setOnClickListener(v -> {
            new PersonalCenterClickListener(0, this).onClick(v);
            Activity activity = findActivity();
            if (activity != null) {
                activity.finish();
            }
        });
        titleView.setOnClickListener(new PersonalCenterClickListener(1, this));
        rightTextView.setOnClickListener(new PersonalCenterClickListener(2, this));
        rightIconView.setOnClickListener(new PersonalCenterClickListener(4, this));
        // Header taps bypass PersonalCenterClickListener and are ignored unless the current
        // listener implements ActionListener, including while no listener is set.
        avatarView.setOnClickListener(v -> {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onAvatarClick();
            }
        });
        userNameView.setOnClickListener(v -> {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onNicknameClick();
            }
        });
        accountView.setOnClickListener(v -> {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onAccountClick();
            }
        });
        certificationView.setOnClickListener(v -> {
            if (listener instanceof ActionListener) {
                ((ActionListener) listener).onRealNameClick();
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 1.5, dp(24) is 24 * 1.5 + 0.5 = 36.5, which the
        // cast truncates to 36.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Activity findActivity() {
        Context c = getContext();
        // Unwraps ContextWrapper layers until an Activity appears. It returns null when the chain
        // ends without one.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Has the same effect as setTitle; both write the bar title, not the content title.
     */
    public void setText(String title) {
        titleView.setText(title);
    }

    /** The large title under the bar; empty hides it. */
    public void setContentTitle(String title) {
        contentTitleView.setText(title);
        // Null and empty both hide the content title, so clearing it also removes its space from
        // the layout.
        contentTitleView.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public void setRightTitle(String title) {
        // Shows the right text whatever is passed, even null or empty, unlike setContentTitle.
        rightTextView.setText(title);
        rightTextView.setVisibility(VISIBLE);
    }

    public void setRightVisible(boolean visible) {
        rightTextView.setVisibility(visible ? VISIBLE : GONE);
        // Shows or hides the right text and the right icon together, so showing them also reveals
        // the icon even when it has no image set.
        rightIconView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setBackIcon(int resId) {
        backView.setImageResource(resId);
    }

    /** The personal centre header: the user's name (ID) line. */
    public void setUserName(String name) {
        // Any header setter makes the whole header visible, and no method here hides it again.
        headerLayout.setVisibility(VISIBLE);
        userNameView.setText(name);
    }

    public void setAccountContent(String account) {
        headerLayout.setVisibility(VISIBLE);
        accountView.setText(account);
    }

    /** Badge: 0 not verified (tap to verify), 1 under review, 2 verified. */
    public void setCertification(int state) {
        headerLayout.setVisibility(VISIBLE);
        certificationView.setVisibility(VISIBLE);
        // Any state other than 0 and 1, negatives included, falls to the default and shows the
        // verified text.
        switch (state) {
            case 0:
                certificationView.setText(R.string.not_certified);
                break;
            case 1:
                certificationView.setText(R.string.kyc_tip_under_review_title);
                break;
            default:
                certificationView.setText(R.string.verified);
                break;
        }
    }

    /** Logged out: the header shows no user data. */
    public void showLoggedOut() {
        // Leaves the header visible: the name is replaced, the account is cleared and only the
        // badge is hidden.
        userNameView.setText(R.string.otc_no_nickname);
        accountView.setText("");
        certificationView.setVisibility(GONE);
    }

    /** The swipe-back toggle: the bar shows itself selected while the page is being dragged. */
    public void setToggleState(boolean on) {
        toggled = on;
        setSelected(on);
        // The content title is dimmed to half opacity while the bar is toggled on.
        contentTitleView.setAlpha(on ? 0.5f : 1f);
    }

    public void setToggled(boolean on) {
        setToggleState(on);
    }

    public void setSwitchState(boolean on) {
        setToggleState(on);
    }

    public void toggleTitle(boolean on) {
        setToggleState(on);
    }

    public void changeTheme(boolean on) {
        setToggleState(on);
        // When on, the title turns gray. When off, it copies whatever colour the content title has
        // at that moment.
        titleView.setTextColor(on ? Color.GRAY : contentTitleView.getCurrentTextColor());
    }

    public boolean isToggled() {
        return toggled;
    }
}
