/*
 * Hands every trend-colour request straight to ColorResolver, so the detail screens get rise and
 * fall colours from one place.
 */
package com.garvarex.exchange.new_version.utils;

import app.leverage.ColorResolver;

/** Rise/fall colours for the detail screens, after the user's colour choice (see ColorResolver). */
public final class ColorUtil {
    private ColorUtil() {
    }

    /** The rise/buy colour when true, the fall/sell colour when false. */
    public static int getTrendColor(boolean rise) {
        return ColorResolver.getTrendColor(rise);
    }
}
