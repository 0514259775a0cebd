/*
 * Combines UnaryGetter and CoreFunction and adds no members of its own.
 */
package functional;

public interface ComposedFunction extends UnaryGetter, CoreFunction {}
