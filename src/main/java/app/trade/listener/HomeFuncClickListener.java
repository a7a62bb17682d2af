/*
 * Click handler for a home-page function entry. It puts a task on the shared SingleCall instance
 * that opens the entry's URL in the in-app browser, queues a SecurityGuard step built from the
 * fragment's context, and then starts the chain with runNext. When the task runs, entries whose
 * type is not "web" do nothing.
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

public final class HomeFuncClickListener implements View.OnClickListener {
    public final HomepageIndexBean.HomeFunc func;
    public final NewVersionHomepageFragment fragment;


    public HomeFuncClickListener(HomepageIndexBean.HomeFunc func, NewVersionHomepageFragment fragment) {
        this.func = func;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(@NotNull View view) {
        SingleCall singleCall = SingleCall.Companion.getInstance();
        CallTask task = new CallTask() {
            @Override
            public void call() {

                // The comparison is null-aware, so a null type returns quietly instead of
                // throwing.
                if (!Intrinsics.areEqual(func.getType(), "web"))
                    return;
                InnerBrowserActivity.Companion.open(NewVersionHomepageFragment.contextOf(fragment), "", func.getUrl());
            }
        };
        // The instance is shared by every listener that calls getInstance, so it is reset before
        // this click's task is attached. The task and guard must be in place before runNext.
        singleCall.reset();
        singleCall.callUnit.task = task;
        singleCall.enqueue(new SecurityGuard(NewVersionHomepageFragment.contextOf(fragment)));
        singleCall.runNext();
    }
}
