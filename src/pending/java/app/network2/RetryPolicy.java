/*
 * Stores the count, maxSize and float factor passed in, with index starting at zero. Count and
 * index stay mutable.
 */
package app.network2;

public final class RetryPolicy implements RetryStrategy {

    public int count;
    public int index;
    public final int maxSize;
    public final float factor;

    public RetryPolicy(int count, int maxSize, float factor) {
        this.count = count;
        this.maxSize = maxSize;
        this.factor = factor;
    }
}
