/*
 * Holds a single raw HashMap, exposed as a public mutable field.
 */
package colorcache;

import java.util.HashMap;

public final class CacheHolder {
    public final HashMap entries = new HashMap<>();
}
