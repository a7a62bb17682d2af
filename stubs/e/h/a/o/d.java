// Stand-in for com.bumptech.glide.request.RequestOptions (minified e.h.a.o.d): k = placeholder(int), g = error(int).
package e.h.a.o;

import com.bumptech.glide.request.RequestOptions;

public class d extends RequestOptions {

    /** Drawable resource shown while the image loads. */
    public d k(int resourceId) {
        placeholder(resourceId);
        return this;
    }

    /** Drawable resource shown when loading fails. */
    public d g(int resourceId) {
        error(resourceId);
        return this;
    }
}
