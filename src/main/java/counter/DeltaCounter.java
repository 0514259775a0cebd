/*
 * Holds a mutable int count with value equality: two counters are equal when their counts match,
 * and the hash is the count itself. Changing count while the object is a key in a hash-based
 * collection changes its hash. toString passes a "DeltaCounter(count=" builder, the count and ')'
 * to DateUtils.appendAndBuild.
 */
package counter;

import app.callbacks.DateUtils;

public final class DeltaCounter {
    public int count;

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DeltaCounter)) {
            return false;
        }
        return this.count == ((DeltaCounter) object).count;
    }

    @Override
    public final int hashCode() {
        return this.count;
    }

    @Override
    public final String toString() {
        return DateUtils.appendAndBuild(new StringBuilder("DeltaCounter(count="), this.count, ')');
    }
}
