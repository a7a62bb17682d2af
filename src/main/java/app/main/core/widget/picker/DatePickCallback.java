/*
 * Single-method callback through which a date picker hands back the chosen Date.
 */
package app.main.core.widget.picker;

import java.util.Date;

/** Told the date a person confirmed in a date picker. */
public interface DatePickCallback {
    void onDateSelected(Date date);
}
