/*
 * Shows a full-image advert built from the "pop" argument. Tapping the image closes the dialog and
 * then opens the advert link in the in-app browser through the shared SingleCall, with a
 * LoginValidator attached. The close icon only dismisses, and the dialog is set to ignore outside
 * touches and back presses.
 */
package com.garvarex.exchange.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.garvarex.exchange.R;
import com.garvarex.exchange.bean.coin.PopAdvertBean;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

import app.main.core.account.check.LoginValidator;
import app.util.call.CallTask;

public class PopAdvertDialogFragment extends DialogFragment {
    public PopAdvertBean advert;
    /**
     * Kept from onAttach so the click task can still start the browser after the dialog has been
     * dismissed.
     */
    public Context context;

    @Override
    public void onAttach(@NonNull Context mContext) {
        super.onAttach(mContext);
        context = mContext;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title and the NoFrameDialog style, so the layout's image fills the dialog.
        setStyle(STYLE_NO_TITLE, R.style.NoFrameDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The arguments must carry a Parcelable PopAdvertBean under "pop"; its image URL and link
        // URL are used below.
        advert = getArguments().getParcelable("pop");

        View view = inflater.inflate(R.layout.dialog_pop_advert, container, false);
        ImageView iv_img = view.findViewById(R.id.iv_img);
        Glide.with(this).load(advert.getImgUrl()).into(iv_img);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing while state may already be saved would throw with a plain dismiss, so
                // the state-loss variant is used on both buttons.
                dismissAllowingStateLoss();

                // open the advert link once the validator lets the call through
                SingleCall call = SingleCall.Companion.getInstance();
                CallTask task = new CallTask() {
                    @Override
                    public void call() {
                        InnerBrowserActivity.Companion.start(context, "", advert.getLinkUrl());
                    }
                };
                // SingleCall comes from getInstance and is shared, so it is reset before this
                // tap's task and validator are attached and the call is made.
                call.reset();
                call.callUnit.action = task;
                call.addValidator(new LoginValidator(context));
                call.doCall();
            }
        });

        ImageView iv_cancel = view.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(v -> dismissAllowingStateLoss());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog() can be null, for example when the fragment is embedded rather than shown as
        // a dialog, so the flags are set only when a dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
    }
}
