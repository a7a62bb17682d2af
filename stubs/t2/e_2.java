// Stand-in for okhttp3.CacheControl (minified t2.e_2): n = FORCE_NETWORK, o = FORCE_CACHE.
package t2;

import okhttp3.CacheControl;

/**
 * Wraps an okhttp CacheControl rather than being one.
 */
public final class e_2 {
    public static final e_2 n = new e_2(CacheControl.FORCE_NETWORK);
    public static final e_2 o = new e_2(CacheControl.FORCE_CACHE);

    public final CacheControl cacheControl;

    public e_2(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
    }

    @Override
    public String toString() {
        return cacheControl.toString();
    }
}
