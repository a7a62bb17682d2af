/*
 * Offers a public static instance field of its own type for callers.
 */
package app.ui.callbacks;

import java.util.Vector;

public class VectorHolder {
    public static VectorHolder instance;

    public VectorHolder() {
        new Vector<>();
    }
}
