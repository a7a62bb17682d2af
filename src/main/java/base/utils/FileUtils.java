/*
 * Static helpers that take their context from the application object, so callers pass no Context.
 */
package base.utils;

import android.content.Intent;
import android.net.Uri;

import com.garvarex.exchange.new_version.MalFinanceApp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads bundled asset files and hands phone numbers to the dialer, through the app context.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /** The UTF-8 text of an asset file; "" if it cannot be read. */
    public static String readAsset(String name) {
        // try-with-resources closes the asset stream both on success and on IOException.
        try (InputStream in = MalFinanceApp.Companion.getAppContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop. The bytes are decoded
            // once at the end, so a multi-byte character split across reads stays whole.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Opens the dialer with the number filled in (no call is placed without the user). */
    public static void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + (number == null ? "" : number)));
        // Starting an activity from a non-activity context requires FLAG_ACTIVITY_NEW_TASK. A null
        // number becomes "tel:", which opens an empty dialer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MalFinanceApp.Companion.getAppContext().startActivity(intent);
    }

    public static void handlePhoneNumber(String number) {
        callPhone(number);
    }
}
