/*
 * A two-argument Kotlin function type that is also a CoreFunction.
 */
package functional;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends CoreFunction, Function2 {}
