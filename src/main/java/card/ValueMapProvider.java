/*
 * Lets callers read an implementation's values as an untyped Map.
 */
package card;

import java.util.Map;

public interface ValueMapProvider {
    public Map getValues();
}
