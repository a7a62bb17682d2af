/*
 * Forwards clicks on personal-center entries to the listener held by the PersonalCenterView
 * target, with kind choosing which callback fires.
 */
package unnamed;

import android.view.View;

import com.garvarex.exchange.new_version.view.PersonalCenterView;

public final class PersonalCenterClickListener
implements View.OnClickListener {
    public final int kind;
    /**
     * Must be a PersonalCenterView; each use casts it to that type.
     */
    public final Object target;

    public PersonalCenterClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 calls onFirstEntryClick, kinds 1 and 3 both call onSecondEntryClick, kind 2 calls
        // onThirdEntryClick and kind 4 calls onLastEntryClick. Any other kind raises a
        // NullPointerException through throw null.
        switch (this.kind) {
            default: {
                throw null;
            }
            case 0: {
                // getListener is checked, read again and checked again. When no listener is set,
                // the click does nothing.
                if (((PersonalCenterView)this.target).getListener() != null) {
                    PersonalCenterView.Listener listener = ((PersonalCenterView)this.target).getListener();
                    if (listener != null) {
                        listener.onFirstEntryClick();
                    }
                }
                return;
            }
            case 1: {
                if (((PersonalCenterView)this.target).getListener() != null) {
                    PersonalCenterView.Listener listener = ((PersonalCenterView)this.target).getListener();
                    if (listener != null) {
                        listener.onSecondEntryClick();
                    }
                }
                return;
            }
            case 2: {
                if (((PersonalCenterView)this.target).getListener() != null) {
                    PersonalCenterView.Listener listener = ((PersonalCenterView)this.target).getListener();
                    if (listener != null) {
                        listener.onThirdEntryClick();
                    }
                }
                return;
            }
            case 3: {
                if (((PersonalCenterView)this.target).getListener() != null) {
                    PersonalCenterView.Listener listener = ((PersonalCenterView)this.target).getListener();
                    if (listener != null) {
                        listener.onSecondEntryClick();
                    }
                }
                return;
            }
            // Kind 4 has no body, so it drops out of the switch into the code below.
            case 4: 
        }
        if (((PersonalCenterView)this.target).getListener() != null) {
            PersonalCenterView.Listener listener = ((PersonalCenterView)this.target).getListener();
            if (listener != null) {
                listener.onLastEntryClick();
            }
        }
    }
}
