/*
 * ContentObserver whose onChange behaviour depends on kind. Kind 0 serves a SuggestionsAdapter: it
 * also receives its own notifications and, when autoRequery is set and the cursor is open,
 * requeries it and stores whether that worked in dataValid. Kind 1 raises changedFlag on an
 * InlineSignupState. Any other kind treats the target as a z1_2, clearing k and running d while
 * holding the lock on i.
 */
package cursor;

import app.ui.dialogs.InlineSignupState;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

import androidx.appcompat.widget.SuggestionsAdapter;

import com.google.android.gms.internal.measurement.z1_2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CursorChangeObserver extends ContentObserver {
    // selects which target type this observer serves
    public final int kind;
    public final Object target;

    public CursorChangeObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
        super(null);
    }

    /**
     * Built with a new Handler, so onChange runs on the looper of the thread that creates this
     * observer.
     */
    public CursorChangeObserver(SuggestionsAdapter suggestionsAdapter) {
        this.kind = 0;
        this.target = suggestionsAdapter;
        super(new Handler());
    }

    @Override
    public boolean deliverSelfNotifications() {
        switch (this.kind) {
            default: {
                return super.deliverSelfNotifications();
            }
            case 0: 
        }
        return true;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0: {
                CursorBackedAdapter adapter = (SuggestionsAdapter) this.target;
                if (adapter.autoRequery) {
                    Cursor cursor = adapter.cursor;
                    // Requerying a closed cursor is skipped; a failed requery leaves dataValid
                    // false, so the adapter reports no rows.
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.dataValid = adapter.cursor.requery();
                    }
                }
                return;
            }
            case 1: {
                ((AtomicBoolean) ((InlineSignupState) this.target).changedFlag).set(true);
                return;
            }
            default: 
        }
        z1_2 source = (z1_2) this.target;
        synchronized (source.i) {
            source.k = null;
            source.d.run();
        }
        synchronized (source) {
            Iterator iterator = source.n.iterator();
            if (iterator.hasNext()) {
                if (iterator.next() == null) {
                    throw null;
                }
                throw new ClassCastException();
            }
        }
    }
}
