/*
 * Chainable holder of two drawable resource ids for one image load. Each setter stores its id and
 * returns the same object, and an id that is never set stays 0.
 */
package app.image;

/**
 * Options of one picture load: the drawable shown while loading and the one shown on failure
 * (CommonUtils.loadImage reads them through getPlaceholderId/getErrorId).
 */
public class ImageOptions {
    private int placeholderId;
    private int errorId;

    public ImageOptions placeholder(int resId) {
        placeholderId = resId;
        return this;
    }

    public ImageOptions error(int resId) {
        errorId = resId;
        return this;
    }

    public int getPlaceholderId() {
        return placeholderId;
    }

    public int getErrorId() {
        return errorId;
    }
}
