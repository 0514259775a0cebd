/*
 * Filter that drives one of two adapters, chosen by kind. Kind 0 serves a CursorBackedAdapter that
 * is a SuggestionsAdapter: performFiltering runs the suggestion query on the filter's worker
 * thread and publishResults swaps in the returned cursor through changeCursor. Kind 1 serves a
 * FilterableArrayAdapter, replacing its contents with the result list.
 * CursorBackedAdapter.getFilter builds kind 0 with the no-argument constructor and sets adapter
 * afterwards, so adapter is null until then.
 */
package cursor;

import android.database.Cursor;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

import coffee.fore2.fore.screens.AppUtils;

import adapter.FilterableArrayAdapter;

import io.sentry.android.core.SentryLogcatAdapter;
import java.util.ArrayList;
import java.util.Iterator;

public final class CursorFilter extends Filter {
    // selects which adapter type this filter serves
    public final int kind;
    public BaseAdapter adapter;

    public CursorFilter() {
        this.kind = 0;
    }

    public CursorFilter(FilterableArrayAdapter filterableArrayAdapter) {
        this.kind = 1;
        this.adapter = filterableArrayAdapter;
    }

    @Override
    public final CharSequence convertResultToString(Object object) {
        // Only kind 0 can turn a result into text, via the adapter's convertToString; other kinds
        // throw from AppUtils.classCastException.
        switch (this.kind) {
            default: {
                throw AppUtils.classCastException(object);
            }
            case 0: 
        }
        Cursor cursor = (Cursor) object;
        return ((SuggestionsAdapter) ((CursorBackedAdapter) this.adapter)).convertToString(cursor);
    }

    @Override
    public final Filter.FilterResults performFiltering(CharSequence constraint) {
        switch (this.kind) {
            default: {
                Filter.FilterResults filterResults;
                // A null constraint yields empty results with count 0, which publishResults treats
                // as nothing to add.
                if (constraint != null) {
                    ArrayList list = new ArrayList<>();
                    Iterator iterator = ((FilterableArrayAdapter) this.adapter).items.iterator();
                    if (iterator.hasNext()) {
                        throw AppUtils.iteratorClassCastException(iterator);
                    }
                    filterResults = new Filter.FilterResults();
                    filterResults.values = list;
                    filterResults.count = list.size();
                } else {
                    filterResults = new Filter.FilterResults();
                }
                return filterResults;
            }
            case 0: 
        }
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) ((CursorBackedAdapter) this.adapter);
        String query = constraint == null ? "" : constraint.toString();
        View searchView = suggestionsAdapter.t;
        Cursor cursor;
        // The query runs only while the view t and its window are both visible; otherwise no
        // cursor is produced and the results come back with count 0.
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                cursor = suggestionsAdapter.g(suggestionsAdapter.v, query);
                if (cursor != null) {
                    // touch the count so the query runs on this thread
                    cursor.getCount();
                }
            }
            catch (RuntimeException runtimeException) {
                // A failing query is logged as a warning and treated like no result, so a
                // RuntimeException from it does not escape filtering.
                SentryLogcatAdapter.w("SuggestionsAdapter", "Search suggestions query threw an exception.", runtimeException);
                cursor = null;
            }
        } else {
            cursor = null;
        }
        Filter.FilterResults filterResults = new Filter.FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, Filter.FilterResults results) {
        switch (this.kind) {
            default: {
                ArrayAdapter arrayAdapter = (FilterableArrayAdapter) this.adapter;
                // The list is cleared before adding, so results that are null or have count 0
                // leave the adapter empty; notifyDataSetChanged runs in every case.
                arrayAdapter.clear();
                if (results != null && results.count > 0) {
                    arrayAdapter.addAll((ArrayList) results.values);
                }
                arrayAdapter.notifyDataSetChanged();
                return;
            }
            case 0: 
        }
        CursorBackedAdapter cursorAdapter = (CursorBackedAdapter) this.adapter;
        Cursor cursor = cursorAdapter.cursor;
        Object values = results.values;
        // Null values, or the same cursor as the current one, leave the adapter unchanged;
        // otherwise changeCursor takes the new cursor and closes the previous one.
        if (values != null && values != cursor) {
            Cursor newCursor = (Cursor) values;
            ((SuggestionsAdapter) cursorAdapter).changeCursor(newCursor);
        }
    }
}
