/*
 * Runnable that applies a Bundle of params for one app id to the event store reached through the
 * service's measurement field, with the path chosen by kind. Kind 0 clears stored events when the
 * bundle is empty, and otherwise sets and then logs the params. Any other kind reads two config
 * flags. An empty bundle with both flags on clears events. Otherwise the params are set, and they
 * are logged only when the backfill flag is on and the raw_events table shows a recent first-open
 * row with no other user-named events. The constructor does not set service, params or appId, so
 * callers must assign them before run.
 */
package app.measurement;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.b_2;

public final class EventTask implements Runnable {
    public Bundle params;
    public ServiceContext service;
    public final int kind;
    public String appId;

    public EventTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ServiceContext serviceContext = this.service;
                // An empty bundle has nothing to store, so the app's events are cleared instead.
                if (this.params.isEmpty()) {
                    b_2 measurementImpl = serviceContext.measurement;
                    String str = this.appId;
                    EventStore eventStore = measurementImpl.d;
                    b_2.w(eventStore);
                    eventStore.clearEvents(str);
                } else {
                    b_2 measurementImpl2 = serviceContext.measurement;
                    String str2 = this.appId;
                    Bundle bundle = this.params;
                    EventStore eventStore2 = measurementImpl2.d;
                    b_2.w(eventStore2);
                    // In both branches that log, setParams runs before logParams.
                    eventStore2.setParams(str2, bundle);
                    b_2 measurementImpl3 = serviceContext.measurement;
                    String str3 = this.appId;
                    Bundle bundle2 = this.params;
                    EventStore eventStore3 = measurementImpl3.d;
                    b_2.w(eventStore3);
                    eventStore3.logParams(str3, bundle2);
                }
                break;
            }
            default: {
                b_2 measurementImpl4 = this.service.measurement;
                AppConfigReader appConfig = measurementImpl4.P();
                boolean retryDeferredEnabled = appConfig.getBoolean(null, ConfigKeys.BACKFILL_CHECK_KEY);
                AppConfigReader appConfig2 = measurementImpl4.P();
                boolean isRetryDeferred = appConfig2.getBoolean(null, ConfigKeys.BACKFILL_FLAG_KEY);
                // Clearing happens only for an empty bundle with both flags on. A non-empty bundle
                // always reaches setParams, whatever the flags are.
                if (!this.params.isEmpty() || !retryDeferredEnabled || !isRetryDeferred) {
                    String str8 = this.appId;
                    Bundle bundle4 = this.params;
                    EventStore eventStore6 = measurementImpl4.d;
                    b_2.w(eventStore6);
                    eventStore6.setParams(str8, bundle4);
                    if (isRetryDeferred) {
                        String str9 = this.appId;
                        Bundle bundle5 = this.params;
                        EventStore eventStore7 = measurementImpl4.d;
                        b_2.w(eventStore7);
                        boolean firstOpenRecent = false;
                        boolean hasOtherEvents = false;
                        Cursor rawQuery = null;
                        try {
                            // Reads the timestamp of one '_f' row for the app. If there is no such
                            // row, the method returns here after the finally block closes the
                            // cursor, so the params are set but not logged.
                            rawQuery = eventStore7.getWritableDb().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{str9});
                            if (!rawQuery.moveToFirst()) {
                                return;
                            }
                            long firstOpenTime = rawQuery.getLong(0);
                            ((AppContext) eventStore7.context).clock.getClass();
                            // Recent means within 15,000 ms of that row. With the row at 1,000,000
                            // ms, a current time of 1,010,000 qualifies because it is below
                            // 1,015,000, while 1,016,000 does not.
                            firstOpenRecent = System.currentTimeMillis() < firstOpenTime + 15000L;
                            String[] strArr = {str9};
                            // The '!' escape makes '_' literal, so this counts rows whose name
                            // does not start with an underscore. Because count(*) yields one row,
                            // limit 1 does not cap the count.
                            if (eventStore7.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", strArr, 0L) > 0L) {
                                hasOtherEvents = true;
                            }
                        } catch (SQLiteException sQLiteException) {
                            eventStore7.getLogger().errorLog.logError(sQLiteException, "Error checking backfill conditions");
                        } finally {
                            if (rawQuery != null) {
                                rawQuery.close();
                            }
                        }
                        // only when _f was logged within the last 15 s and no event without a leading '_' exists
                        if (firstOpenRecent && !hasOtherEvents) {
                            EventStore eventStore8 = measurementImpl4.d;
                            b_2.w(eventStore8);
                            eventStore8.logParams(str9, bundle5);
                        }
                    }
                } else {
                    String str4 = this.appId;
                    EventStore eventStore4 = measurementImpl4.d;
                    b_2.w(eventStore4);
                    eventStore4.clearEvents(str4);
                }
            }
        }
    }
}
