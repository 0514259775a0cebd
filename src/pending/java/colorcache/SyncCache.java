/*
 * Holds one collection instance and offers clear(), which calls its a() method while synchronized
 * on this object.
 */
package colorcache;

import androidx.collection.s_2;

import kotlin.Unit;

public final class SyncCache {
    public final s_2 cache = new s_2();

    public final void clear() {
        synchronized (this) {
            this.cache.a();
            Unit result = Unit.INSTANCE;
        }
    }
}
