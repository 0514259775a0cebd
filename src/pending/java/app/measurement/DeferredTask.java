/*
 * Runs a deferred exposure step: kind 0 restarts the active ad unit clocks, and any other kind
 * ends all exposures and then clears the pending update.
 */
package app.measurement;

public final class DeferredTask implements Runnable {

    public final int kind;

    public final long timestamp;

    public final ExposureTrackerBase target;

    @Override
    public final void run() {
        // The target's runtime type must match the kind, because each branch casts it; a mismatch
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                ((AdExposureTracker) this.target).resetActiveExposures(this.timestamp);
                break;
            default:
                ExposureUpdateTask updateTask = (ExposureUpdateTask) this.target;
                ((AppContext) updateTask.app).getAdExposureTracker().endAllExposures(this.timestamp);
                updateTask.pendingUpdate = null;
                break;
        }
    }

    public DeferredTask(ExposureTrackerBase target, long timestamp, int kind) {
        this.kind = kind;
        this.timestamp = timestamp;
        this.target = target;
    }
}
