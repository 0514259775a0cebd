/*
 * A zero-argument Kotlin function that also declares a plain get() returning Object.
 */
package functional;

import kotlin.jvm.functions.Function0;

public interface NoArgGetter extends CoreFunction, Function0 {
    Object get();
}
