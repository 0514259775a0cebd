/*
 * Adapts an Android Cursor to list and drop-down views and keeps the adapter's state tied to
 * whichever cursor is current. changeCursor swaps cursors: it moves the content and data-set
 * observers across, records the _id column, sets dataValid and notifies listeners, then closes the
 * replaced cursor. The row accessors read only while dataValid is set and return 0 or null
 * otherwise, except getView, which throws. getFilter hands out a lazily built CursorFilter whose
 * results come back through changeCursor; subclasses supply newView, bindView and convertToString.
 */
package cursor;

import observer.CursorDataSetObserver;

import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.appcompat.widget.SuggestionsAdapter;

import coffee.fore2.fore.screens.AppUtils;

public abstract class CursorBackedAdapter extends BaseAdapter implements Filterable {
    public CursorChangeObserver changeObserver;
    public CursorDataSetObserver dataSetObserver;
    public boolean autoRequery;
    public Cursor cursor;
    public CursorFilter cursorFilter;
    /**
     * False when there is no cursor or its last requery failed; every row accessor checks it
     * before touching the cursor.
     */
    public boolean dataValid;
    /**
     * Index of the "_id" column in the current cursor, reset to -1 when the cursor is cleared.
     */
    public int rowIdColumn;

    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor;
        
        if (newCursor == this.cursor) {
            oldCursor = null;
        } else {
            oldCursor = this.cursor;
            if (oldCursor != null) {
                CursorChangeObserver observer = this.changeObserver;
                if (observer != null) oldCursor.unregisterContentObserver(observer);
                CursorDataSetObserver dataSetObserver = this.dataSetObserver;
                if (dataSetObserver != null) oldCursor.unregisterDataSetObserver(dataSetObserver);
            }
            this.cursor = newCursor;
            if (newCursor != null) {
                CursorChangeObserver observer = this.changeObserver;
                if (observer != null) newCursor.registerContentObserver(observer);
                CursorDataSetObserver dataSetObserver = this.dataSetObserver;
                if (dataSetObserver != null) newCursor.registerDataSetObserver(dataSetObserver);
                // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no
                // "_id" column, so every cursor given here must include it.
                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;
                this.notifyDataSetChanged();
            } else {
                // A null cursor clears the adapter: the id column becomes -1 and listeners are
                // told the data is invalid rather than changed.
                this.rowIdColumn = -1;
                this.dataValid = false;
                this.notifyDataSetInvalidated();
            }
        }
        // The replaced cursor is closed only after listeners have heard about the new one; passing
        // the current cursor again closes nothing.
        if (oldCursor != null) oldCursor.close();
    }

    public abstract void bindView(View view, Cursor cursor);

    @Override
    public final int getCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when present; otherwise it inflates layout q with inflater r from
        // SuggestionsAdapter, so this path requires the adapter to be a SuggestionsAdapter.
        // Returns null while the data is invalid.
        if (this.dataValid) {
            this.cursor.moveToPosition(position);
            if (convertView == null) {
                SuggestionsAdapter suggestionsAdapter;
                LayoutInflater inflater;
                suggestionsAdapter = (SuggestionsAdapter) this;
                int layoutId = suggestionsAdapter.q;
                inflater = suggestionsAdapter.r;
                convertView = inflater.inflate(layoutId, parent, false);
            }
            this.bindView(convertView, this.cursor);
            return convertView;
        }
        return null;
    }

    @Override
    public final Filter getFilter() {
        if (this.cursorFilter == null) {
            CursorFilter filter;
            filter = new CursorFilter();
            filter.adapter = this;
            this.cursorFilter = filter;
        }
        return this.cursorFilter;
    }

    @Override
    public final Object getItem(int position) {
        if (this.dataValid) {
            Cursor cursor;
            cursor = this.cursor;
            if (cursor != null) {
                cursor.moveToPosition(position);
                // Returns the shared cursor itself, moved to the row, so the item reflects that
                // row only until the cursor moves again.
                return this.cursor;
            }
        }
        return null;
    }

    @Override
    public final long getItemId(int position) {
        if (this.dataValid) {
            Cursor cursor;
            cursor = this.cursor;
            if (cursor != null && cursor.moveToPosition(position)) {
                return this.cursor.getLong(this.rowIdColumn);
            }
        }
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IllegalStateException illegalStateException;
        // Unlike the other accessors, this throws instead of returning a default, both when the
        // data is invalid and when the position cannot be reached.
        if (!this.dataValid) {
            illegalStateException = new IllegalStateException("this should only be called when the cursor is valid");
            throw illegalStateException;
        }
        if (this.cursor.moveToPosition(position)) {
            View view;
            if (convertView == null) {
                view = this.newView(parent);
            } else {
                view = convertView;
            }
            this.bindView(view, this.cursor);
            return view;
        }
        illegalStateException = new IllegalStateException(AppUtils.appendInt(position, "couldn't move cursor to position "));
        throw illegalStateException;
    }

    public abstract String convertToString(Cursor cursor);

    public abstract View newView(ViewGroup viewGroup);
}
