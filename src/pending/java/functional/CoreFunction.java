/*
 * Narrows AccountItem into a marker type that four of the other interfaces here extend.
 */
package functional;

public interface CoreFunction extends AccountItem {}
