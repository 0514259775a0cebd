/*
 * Declares an empty final class that has no members or behavior.
 */
package coffee.fore2.fore.utils;

public final class ReservedUtils {
}
