/*
 * Opens a home-page function's web page when its entry is clicked. The browser launch is wrapped
 * in a task on the shared SingleCall instance, a SecurityGuard step for the fragment's context is
 * queued after it, and runNext starts the sequence. A type other than "web" makes the task return
 * without opening anything.
 */
package app.trade.listener;

import android.view.View;

import com.garvarex.exchange.bean.newhomepage.HomepageIndexBean;
import com.garvarex.exchange.new_version.fragment.NewVersionHomepageFragment;
import com.garvarex.exchange.ui.activity.InnerBrowserActivity;
import com.garvarex.exchange.util.clasp.SingleCall;

import org.jetbrains.annotations.NotNull;

import app.security.SecurityGuard;
import app.util.call.CallTask;
import kotlin.jvm.internal.Intrinsics;

public final class HomeFuncWebClickListener implements View.OnClickListener {

    public final HomepageIndexBean.HomeFunc func;
    public final NewVersionHomepageFragment fragment;


    public HomeFuncWebClickListener(HomepageIndexBean.HomeFunc func, NewVersionHomepageFragment fragment) {
        this.func = func;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(@NotNull View view) {
        SingleCall singleCall = SingleCall.Companion.getInstance();
        CallTask task = new CallTask() {
            @Override
            public void call() {

                // Intrinsics.areEqual tolerates null, so an entry with no type is simply ignored.
                if (!Intrinsics.areEqual(func.getType(), "web"))
                    return;
                InnerBrowserActivity.Companion.open(NewVersionHomepageFragment.contextOf(fragment), "", func.getUrl());
            }
        };
        // Reset comes first because the SingleCall is shared. Attaching the task, then queuing the
        // guard, then calling runNext is the order every such click uses.
        singleCall.reset();
        singleCall.callUnit.task = task;
        singleCall.enqueue(new SecurityGuard(NewVersionHomepageFragment.contextOf(fragment)));
        singleCall.runNext();
    }
}
