/*
 * A one-argument Kotlin function that also declares get(Object), returning Object.
 */
package functional;

import kotlin.jvm.functions.Function1;

public interface UnaryGetter extends CoreFunction, Function1 {
    Object get(Object target);
}
