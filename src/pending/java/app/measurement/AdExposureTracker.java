/*
 * Tracks how long ad units stay exposed and logs the durations as events. Start and end requests
 * are checked and then posted to the scheduler as tasks. activeAdUnits maps each exposed ad unit
 * to the start of its current measured span, and lastExposureStart marks the start of the combined
 * span. endAllExposures logs one event per unit plus one overall event, then restarts every clock
 * at the given time, so repeated calls each report only the span since the previous call.
 */
package app.measurement;

import android.os.Bundle;

import androidx.collection.ArrayMap;

public final class AdExposureTracker extends ExposureTrackerBase {

    public final ArrayMap pendingExposures = new ArrayMap(0);

    /**
     * Key is the ad unit id; value is the start of that unit's current measured span, rewritten by
     * resetActiveExposures.
     */
    public final ArrayMap<String, Long> activeAdUnits = new ArrayMap<>(0);
    public long lastExposureStart;

    /**
     * With one unit started at 5000 and a time of 7500, this logs 2500 ms for that unit and 7500
     * minus lastExposureStart for the overall exposure.
     */
    public final void endAllExposures(long time) {
        ActivityContext activity = getActivityTracker().getCurrentActivity(false);
        for (String adUnitId : this.activeAdUnits.keySet()) {
            logAdUnitExposure(adUnitId, time - ((Long) this.activeAdUnits.get(adUnitId)).longValue(), activity);
        }
        if (!this.activeAdUnits.isEmpty()) {
            logAdExposure(time - this.lastExposureStart, activity);
        }
        resetActiveExposures(time);
    }

    /**
     * Both this method and logAdUnitExposure drop spans under 1000 ms, so 999 is skipped and 1000
     * is logged.
     */
    public final void logAdExposure(long duration, ActivityContext activity) {
        if (activity == null) {
            getLogger().debug.log("Not logging ad exposure. No active activity");
        } else if (duration < 1000) {
            getLogger().debug.logValue(Long.valueOf(duration), "Not logging ad exposure. Less than 1000 ms. exposure");
        } else {
            Bundle bundle = new Bundle();
            bundle.putLong("_xt", duration);
            ErrorHandlers.putActivityInfo(activity, bundle, true);
            getEventLogger().logEvent("am", "_xa", bundle);
        }
    }

    /**
     * Keeps the same units active and only moves their start times; lastExposureStart is left
     * alone when no unit is active.
     */
    public final void resetActiveExposures(long time) {
        for (String adUnitId : this.activeAdUnits.keySet()) {
            this.activeAdUnits.put(adUnitId, Long.valueOf(time));
        }
        if (!this.activeAdUnits.isEmpty()) {
            this.lastExposureStart = time;
        }
    }

    public final void logAdUnitExposure(String adUnitId, long duration, ActivityContext activity) {
        if (activity == null) {
            getLogger().debug.log("Not logging ad unit exposure. No active activity");
        } else if (duration < 1000) {
            getLogger().debug.logValue(Long.valueOf(duration), "Not logging ad unit exposure. Less than 1000 ms. exposure");
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("_ai", adUnitId);
            bundle.putLong("_xt", duration);
            ErrorHandlers.putActivityInfo(activity, bundle, true);
            getEventLogger().logEvent("am", "_xu", bundle);
        }
    }

    public AdExposureTracker(AppContext appContext) {
        super(appContext);
    }

    /**
     * Start and end differ only in the final argument passed to AdUnitExposureTask; empty ids are
     * refused before anything is queued.
     */
    public final void startAdUnitExposure(String adUnitId, long time) {
        if (adUnitId == null || adUnitId.length() == 0) {
            getLogger().error.log("Ad unit id must be a non-empty string");
            return;
        }
        getScheduler().post(new AdUnitExposureTask(this, adUnitId, time, 1));
    }

    public final void endAdUnitExposure(String adUnitId, long time) {
        if (adUnitId == null || adUnitId.length() == 0) {
            getLogger().error.log("Ad unit id must be a non-empty string");
            return;
        }
        getScheduler().post(new AdUnitExposureTask(this, adUnitId, time, 0));
    }
}
