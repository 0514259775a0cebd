/*
 * Wraps another iterator as a read-only view that hands back each of its elements as a String.
 */
package app.measurement;

import java.util.Iterator;

public final class StringIterator implements Iterator {

    public Iterator delegate;

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        // A non-String element throws ClassCastException here.
        return (String) this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Remove not supported");
    }
}
