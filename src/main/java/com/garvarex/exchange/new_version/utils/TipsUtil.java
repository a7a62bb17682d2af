/*
 * Shows a favourite-change tip through SnackbarHelper; the helper's flag is the inverse of
 * positive, so true there picks the alert background and false the success one.
 */
package com.garvarex.exchange.new_version.utils;

import android.view.View;

import app.leverage.SnackbarHelper;

/**
 * A short top bar over [view] with [text]: on the success background when positive (a favourite
 * added), on the alert background otherwise (a favourite removed). A null view shows nothing.
 */
public final class TipsUtil {
    private TipsUtil() {
    }

    public static void showTips(View view, String text, boolean positive) {
        SnackbarHelper.showSnackbar(view, text, !positive);
    }
}
