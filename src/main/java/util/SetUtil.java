/*
 * The copy is shallow: the list shares its elements with the set and keeps the set's iteration
 * order.
 */
package util;

import java.util.ArrayList;
import java.util.Set;

public final class SetUtil {
    private SetUtil() {
    }

    /**
     * A copy to iterate over while the set changes.
     */
    public static <T> ArrayList<T> snapshot(Set<T> set) {
        return new ArrayList<>(set);
    }
}
