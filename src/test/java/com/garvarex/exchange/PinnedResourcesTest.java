/*
 * Checks that fixed numeric resource IDs still equal the generated R fields, and that
 * FocusBackgroundListener swaps a view's background between two fixed drawable numbers on focus
 * changes. Robolectric runs it with a plain Application, so the app's own application class never
 * starts.
 */
package com.garvarex.exchange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.widget.LinearLayout;
import androidx.test.core.app.ApplicationProvider;
import app.ui.callbacks.FocusBackgroundListener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The raw resource numbers of the first commit still name their resources. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {

    @Test
    public void formerRIdValuesArePinned() {
        // Each assertion compares a literal with the generated field, so it fails as soon as
        // resource generation gives that name a different number.
        assertEquals(2131230720, R.id.ALT);
        assertEquals(2131232806, R.id.zxing_viewfinder_view);
        assertEquals(0x7f08058e, R.id.switch_trust_adr);
    }

    @Test
    public void focusListenerSwapsThePinnedBackgrounds() {
        Context context = ApplicationProvider.getApplicationContext();
        // First confirms the number resolves to a drawable, so the background checks below compare
        // against a real resource.
        assertEquals("drawable", context.getResources().getResourceTypeName(2131165462));
        LinearLayout layout = new LinearLayout(context);
        FocusBackgroundListener listener = new FocusBackgroundListener(layout);
        listener.onFocusChange(layout, true);
        // The shadow records which resource ID the drawable was inflated from: gaining focus must
        // give the first number and losing it the next one.
        assertEquals(2131165462, shadowOf(layout.getBackground()).getCreatedFromResId());
        listener.onFocusChange(layout, false);
        assertEquals(2131165463, shadowOf(layout.getBackground()).getCreatedFromResId());
    }
}
