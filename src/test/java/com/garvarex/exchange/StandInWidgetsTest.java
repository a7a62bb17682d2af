/*
 * Checks two UI pieces in plain Robolectric activities with no server or login: a list adapter
 * that marks one chosen row and passes clicks on, and a dialog click listener that closes its
 * dialog.
 */
package com.garvarex.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.verify.dialog.DismissOnOkClick;
import com.garvarex.exchange.new_version.adapter.LineStringAdapter;
import com.timmy.tdialog.TDialog;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A first-commit adapter and dialog click listener running on the library stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StandInWidgetsTest {

    @Test
    public void adapterShowsItemsMarksTheSelectedOneAndRoutesClicks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three items with index 1 passed in as the selected one, so "5m" is expected to be
        // marked.
        LineStringAdapter adapter = new LineStringAdapter(new ArrayList<>(Arrays.asList("1m", "5m", "15m")), 1);
        // A one-element array lets the lambda record the clicked position, since a lambda cannot
        // assign a local variable.
        int[] clicked = {-1};
        adapter.setOnItemClickListener((a, view, position) -> clicked[0] = position);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout creates the row views without drawing; 800 pixels of
        // height fits all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("5m", ((TextView) second.findViewById(R.id.tv_line)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_line).getVisibility());
        // Only the selected row shows its mark; row 0 keeps it hidden.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.iv_line).getVisibility());
        list.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
    }

    @Test
    public void dialogDismissesOnlyOnItsOkView() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The listener is attached only to mTvIKnow, which makes the OK view the only one expected
        // to dismiss.
        TDialog dialog = new TDialog.Builder(activity.getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_bank_deposit_tips)
                .addOnClickListener(R.id.mTvIKnow)
                .setOnViewClickListener(DismissOnOkClick.INSTANCE)
                .create().show();
        // Idling runs the fragment transaction that show queued, so the dialog is added before the
        // check.
        ShadowLooper.idleMainLooper();
        assertTrue(dialog.isAdded());
        dialog.getDialog().findViewById(R.id.mTvIKnow).performClick();
        // The dismissal is also queued, so it needs another idle before isAdded turns false.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
