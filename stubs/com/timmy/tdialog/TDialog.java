// Stand-in for TDialog's TDialog and its Builder (library not served): only what this app calls.
package com.timmy.tdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.timmy.tdialog.base.BaseDialogFragment;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.base.TController;

/**
 * A dialog fragment configured by its {@link TController} {@link #d}: it shows the layout (or the
 * given view), passes it to the bind listener, sends clicks on {@code d.ids} to the click listener
 * and reports dismissal to {@code d.onDismissListener}.
 */
public class TDialog extends BaseDialogFragment {

    public TController d = new TController();

    public TController getTController() {
        return d;
    }

    @Override
    protected int getLayoutRes() {
        return d.layoutRes;
    }

    @Override
    protected View getDialogView() {
        return d.dialogView;
    }

    @Override
    protected int getDialogWidth() {
        return d.width;
    }

    @Override
    protected int getDialogHeight() {
        return d.height;
    }

    @Override
    public float getDimAmount() {
        return d.dimAmount;
    }

    @Override
    public int getGravity() {
        return d.gravity;
    }

    @Override
    protected boolean isCancelableOutside() {
        return d.isCancelableOutside;
    }

    @Override
    protected int getDialogAnimationRes() {
        return d.dialogAnimationRes;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system without its controller (listeners cannot be restored): close.
        if (d.layoutRes <= 0 && d.dialogView == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    protected void bindView(View view) {
        final BindViewHolder holder = new BindViewHolder(view);
        if (d.ids != null && d.onViewClickListener != null) {
            for (int id : d.ids) {
                View child = holder.getView(id);
                if (child != null) {
                    child.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (d.onViewClickListener != null) {
                                d.onViewClickListener.a(holder, v, TDialog.this);
                            }
                        }
                    });
                }
            }
        }
        if (d.onBindViewListener != null) {
            d.onBindViewListener.a(holder);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (d.onKeyListener != null) {
            dialog.setOnKeyListener(d.onKeyListener);
        }
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (d.onDismissListener != null) {
            d.onDismissListener.onDismiss(dialog);
        }
    }

    /** Adds this dialog to {@code d.fragmentManager} under {@code d.tag}. */
    public TDialog m() {
        d.fragmentManager.beginTransaction().add(this, d.tag).commitAllowingStateLoss();
        return this;
    }

    public TDialog show() {
        return m();
    }

    public static class Builder {
        private final TController controller = new TController();

        public Builder(FragmentManager fragmentManager) {
            controller.fragmentManager = fragmentManager;
        }

        public Builder setLayoutRes(int layoutRes) {
            controller.layoutRes = layoutRes;
            return this;
        }

        public Builder setWidth(int width) {
            controller.width = width;
            return this;
        }

        public Builder setScreenWidthAspect(Context context, float aspect) {
            controller.width = (int) (BaseDialogFragment.l(context) * aspect);
            return this;
        }

        public Builder setScreenHeightAspect(Context context, float aspect) {
            controller.height = (int) (BaseDialogFragment.k(context) * aspect);
            return this;
        }

        public Builder setDimAmount(float dimAmount) {
            controller.dimAmount = dimAmount;
            return this;
        }

        public Builder setGravity(int gravity) {
            controller.gravity = gravity;
            return this;
        }

        public Builder setTag(String tag) {
            controller.tag = tag;
            return this;
        }

        public Builder addOnClickListener(int... ids) {
            controller.ids = ids;
            return this;
        }

        public Builder setCancelableOutside(boolean cancelableOutside) {
            controller.isCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setOnViewClickListener(e.u.a.b.b listener) {
            controller.onViewClickListener = listener;
            return this;
        }

        public Builder setOnBindViewListener(e.u.a.b.a listener) {
            controller.onBindViewListener = listener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            controller.onDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            controller.onKeyListener = listener;
            return this;
        }

        public Builder setDialogAnimationRes(int animationRes) {
            controller.dialogAnimationRes = animationRes;
            return this;
        }

        /** Throws without a layout or view; with neither width nor height the width is 600. */
        public TDialog create() {
            if (controller.getLayoutRes() <= 0 && controller.getDialogView() == null) {
                throw new IllegalArgumentException("请先调用setLayoutRes()方法设置弹窗所需的xml布局!");
            }
            if (controller.width <= 0 && controller.height <= 0) {
                controller.width = 600;
            }
            TDialog dialog = new TDialog();
            dialog.d = controller;
            return dialog;
        }
    }
}
