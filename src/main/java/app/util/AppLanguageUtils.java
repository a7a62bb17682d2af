package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app language. It is one of two types, LANGUAGE_EN (1, the default) and LANGUAGE_AR (2), kept in
 * the "app_language" preferences (plain SharedPreferences, since wrapContext runs in
 * attachBaseContext, before MMKV is set up). The type is also the index the language dialog shows.
 * Several callers ask for the same value under different names (getSavedLanguageCode,
 * getAppLanguage, resolveLanguageCode, getLanguageSetting, getLanguageIndex) and turn it into a
 * Locale with getLocale / localeForCode / convertToLocale: en_US or ar_SA.
 */
public final class AppLanguageUtils {

    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_AR = 2;

    static final String PREFS = "app_language";
    static final String KEY_LANGUAGE = "language_type";

    /** While false, switchLanguage leaves the language as it is. */
    public static boolean isLanguageSwitchEnabled = true;

    private AppLanguageUtils() {
    }

    public static boolean isLanguageSwitchEnabled() {
        return isLanguageSwitchEnabled;
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext();
        return (app != null ? app : context).getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored language type; LANGUAGE_EN when none was stored or the value is unknown. */
    public static int getSavedLanguageCode(Context context) {
        if (context == null) {
            return LANGUAGE_EN;
        }
        int type = prefs(context).getInt(KEY_LANGUAGE, LANGUAGE_EN);
        return type == LANGUAGE_AR ? LANGUAGE_AR : LANGUAGE_EN;
    }

    public static int getAppLanguage(Context context) {
        return getSavedLanguageCode(context);
    }

    public static int resolveLanguageCode(Context context) {
        return getSavedLanguageCode(context);
    }

    public static int getLanguageSetting(Context context) {
        return getSavedLanguageCode(context);
    }

    /** The selected entry of the language dialog: 1 = English, 2 = Arabic. */
    public static int getLanguageIndex(Context context) {
        return getSavedLanguageCode(context);
    }

    /** ar_SA for LANGUAGE_AR, en_US for anything else. */
    public static Locale getLocale(Context context, int languageType) {
        return languageType == LANGUAGE_AR ? new Locale("ar", "SA") : Locale.US;
    }

    public static Locale localeForCode(Context context, int languageType) {
        return getLocale(context, languageType);
    }

    public static Locale convertToLocale(Context context, int languageType) {
        return getLocale(context, languageType);
    }

    /** The current locale as "language_COUNTRY", e.g. "en_US" or "ar_SA". */
    public static String getLocaleTag(Context context) {
        Locale locale = getLocale(context, getSavedLanguageCode(context));
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    public static boolean isArabic(Context context) {
        return getSavedLanguageCode(context) == LANGUAGE_AR;
    }

    public static boolean isEnglish(Context context) {
        return getSavedLanguageCode(context) == LANGUAGE_EN;
    }

    /**
     * Stores languageType and applies its locale to the resources of context and of the
     * application, so strings loaded from then on use it.
     */
    @SuppressWarnings("deprecation")
    public static void saveLanguage(Context context, int languageType) {
        if (context == null) {
            return;
        }
        int type = languageType == LANGUAGE_AR ? LANGUAGE_AR : LANGUAGE_EN;
        prefs(context).edit().putInt(KEY_LANGUAGE, type).apply();
        Locale locale = getLocale(context, type);
        Locale.setDefault(locale);
        applyLocale(context.getResources(), locale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            applyLocale(app.getResources(), locale);
        }
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        if (resources == null) {
            return;
        }
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Switches to languageType (ignored while switching is disabled). With restart, the app's
     * launch screen is started again in a fresh task so every screen is rebuilt in the new
     * language, and an Activity context is finished.
     */
    public static void switchLanguage(Context context, int languageType, boolean restart) {
        if (context == null || !isLanguageSwitchEnabled) {
            return;
        }
        saveLanguage(context, languageType);
        if (!restart) {
            return;
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            if (context instanceof Activity) {
                ((Activity) context).recreate();
            }
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launch);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** base with the stored language's locale, for attachBaseContext; null stays null. */
    public static Context wrapContext(Context base) {
        if (base == null) {
            return null;
        }
        Locale locale = getLocale(base, getSavedLanguageCode(base));
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return base.createConfigurationContext(configuration);
    }
}
