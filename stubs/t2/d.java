// Stand-in for okhttp3.Cache (minified t2.d); Cache is final, so this holds one, built from (directory, maxSize).
package t2;

import java.io.File;

import okhttp3.Cache;

public final class d {
    public final Cache cache;

    public d(File directory, long maxSize) {
        this.cache = new Cache(directory, maxSize);
    }
}
