// Stand-in for okhttp3.MediaType (minified t2.y); MediaType is final, so this holds one. a / f = the Companion, whose b(String) = get.
package t2;

import okhttp3.MediaType;

public final class y {
    public static final a a = new a();
    public static final a f = a;

    public final MediaType mediaType;

    y(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public String toString() {
        return mediaType.toString();
    }

    public static final class a {
        a() {
        }

        public y b(String mediaType) {
            return new y(MediaType.get(mediaType));
        }
    }
}
