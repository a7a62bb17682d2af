/*
 * Provides two Method orderings. One orders by the hash of the method name and, on equal hashes,
 * falls back to the second. The second orders by name and then by Method.toString, which separates
 * overloads through their full signatures.
 */
package u2.d.reflect;

import java.lang.reflect.Method;
import java.util.Comparator;

public class MethodComparators {
    public static final Comparator<Method> BY_NAME_HASH = new Comparator<Method>() {
        public int compare(Method m1, Method m2) {
            int h1 = m1.getName().hashCode();
            int h2 = m2.getName().hashCode();
            if (h1 != h2) {
                // Returning -1 or 1 avoids h1 - h2, which could overflow when the hashes have
                // opposite signs.
                return h1 < h2 ? -1 : 1;
            }
            return MethodComparators.BY_NAME_THEN_STRING.compare(m1, m2);
        }
    };
    public static final Comparator<Method> BY_NAME_THEN_STRING = new Comparator<Method>() {
        public int compare(Method m1, Method m2) {
            int comp = m1.getName().compareTo(m2.getName());
            return comp == 0 ? m1.toString().compareTo(m2.toString()) : comp;
        }
    };
}
