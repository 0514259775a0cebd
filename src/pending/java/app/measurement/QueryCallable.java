/*
 * Callable that runs one of two event store queries with name, origin and appId and returns the
 * result from call. Kinds 0 and 1 both return queryCount, and every other kind returns
 * queryEvents, so kind only selects between those two. Each path first calls a0 on the service's
 * measurement, then passes the store to b_2.w before querying it. Because call returns Object,
 * callers must cast the result to whatever the chosen query produces.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.b_2;

import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {

    public final String name;
    public final String origin;
    public final String appId;
    public final ServiceContext service;
    public final int kind;

    /**
     * The three strings are stored exactly as given and reach the store query unchanged, nulls
     * included.
     */
    public QueryCallable(ServiceContext serviceContext, String str, String str2, String str3, int n) {
        this.kind = n;
        this.name = str;
        this.origin = str2;
        this.appId = str3;
        this.service = serviceContext;
    }

    @Override
    public final Object call() {
        // Negative kinds, and any kind above 2, fall to the default branch and get queryEvents.
        switch (kind) {
            case 0: {
                ServiceContext serviceContext = this.service;
                serviceContext.measurement.a0();
                b_2 measurementImpl = serviceContext.measurement;
                String str = this.name;
                String str2 = this.origin;
                String str3 = this.appId;
                EventStore eventStore = measurementImpl.d;
                b_2.w(eventStore);
                // Same call as kind 1. Either kind gives the count result.
                return eventStore.queryCount(str, str2, str3);
            }
            case 1: {
                ServiceContext serviceContext2 = this.service;
                serviceContext2.measurement.a0();
                b_2 measurementImpl2 = serviceContext2.measurement;
                String str4 = this.name;
                String str5 = this.origin;
                String str6 = this.appId;
                EventStore eventStore2 = measurementImpl2.d;
                b_2.w(eventStore2);
                return eventStore2.queryCount(str4, str5, str6);
            }
            case 2: {
                ServiceContext serviceContext3 = this.service;
                serviceContext3.measurement.a0();
                b_2 measurementImpl3 = serviceContext3.measurement;
                String str7 = this.name;
                String str8 = this.origin;
                String str9 = this.appId;
                EventStore eventStore3 = measurementImpl3.d;
                b_2.w(eventStore3);
                return eventStore3.queryEvents(str7, str8, str9);
            }
            default: {
                ServiceContext serviceContext4 = this.service;
                serviceContext4.measurement.a0();
                b_2 measurementImpl4 = serviceContext4.measurement;
                String str10 = this.name;
                String str11 = this.origin;
                String str12 = this.appId;
                EventStore eventStore4 = measurementImpl4.d;
                b_2.w(eventStore4);
                return eventStore4.queryEvents(str10, str11, str12);
            }
        }
    }
}
