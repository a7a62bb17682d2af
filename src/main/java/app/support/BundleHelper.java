package app.support;

import android.os.Bundle;

/** Builds a Bundle of string extras from key/value pairs. */
public final class BundleHelper {
    private BundleHelper() {
    }

    /** makeBundle("k1", "v1", "k2", "v2") puts each value under the key before it. */
    public static Bundle makeBundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
