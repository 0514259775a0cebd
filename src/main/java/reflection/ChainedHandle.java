/*
 * Declares a handle whose chain method returns another ChainedHandle.
 */
package reflection;

public interface ChainedHandle {
    ChainedHandle chain();
}
