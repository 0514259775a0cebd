/*
 * Holds an immutable conditional property record: origin, name, timing values and trigger details.
 * A change is made by building a new instance through a with-method, which copies every other
 * field unchanged. The full constructor validates each instance, so every copy is checked again.
 */
package app.measurement;

import common.Checks;

public final class ConditionalProperty {

    public final long activeTime;

    public final Boolean active;
    public final String origin;
    public final String name;
    public final long creationTime;
    public final long lastActivationTime;
    public final long triggerTimeout;
    public final long timeToLive;
    public final Long triggerId;
    public final Long timedOutEventName;
    public final Long triggeredTimestamp;

    /**
     * Replaces only activeTime; the trigger fields and the active flag carry over as they are.
     */
    public final ConditionalProperty withActiveTime(long newActiveTime) {
        Long timestamp = this.triggeredTimestamp;
        Boolean isActive = this.active;
        return new ConditionalProperty(this.origin, this.name, this.creationTime, this.lastActivationTime, this.triggerTimeout, newActiveTime, this.timeToLive, this.triggerId, this.timedOutEventName, timestamp, isActive);
    }

    /**
     * The three trigger values replace the old ones together, even when some of them are null.
     */
    public final ConditionalProperty withTriggerInfo(Long newTimedOutEventName, Long newTriggeredTimestamp, Boolean newActive) {
        // A false flag is stored as null.
        Boolean storedActive = null;
        if (newActive == null || newActive.booleanValue()) {
            storedActive = newActive;
        }
        return new ConditionalProperty(this.origin, this.name, this.creationTime, this.lastActivationTime, this.triggerTimeout, this.activeTime, this.timeToLive, this.triggerId, newTimedOutEventName, newTriggeredTimestamp, storedActive);
    }

    public ConditionalProperty(String origin, String name, long creationTime, long lastActivationTime, long triggerTimeout, long activeTime, long timeToLive, Long triggerId, Long timedOutEventName, Long triggeredTimestamp, Boolean active) {
        long timeout = triggerTimeout;
        long lifetime = timeToLive;
        // origin and name must be non-empty and the four durations non-negative, all checked
        // through Checks before any field is set; activeTime gets no range check.
        Checks.checkNotEmpty(origin);
        Checks.checkNotEmpty(name);
        Checks.checkArgument(creationTime >= 0);
        Checks.checkArgument(lastActivationTime >= 0);
        Checks.checkArgument(timeout >= 0);
        Checks.checkArgument(lifetime >= 0);
        this.origin = origin;
        this.name = name;
        this.creationTime = creationTime;
        this.lastActivationTime = lastActivationTime;
        this.triggerTimeout = timeout;
        this.activeTime = activeTime;
        this.timeToLive = lifetime;
        this.triggerId = triggerId;
        this.timedOutEventName = timedOutEventName;
        this.triggeredTimestamp = triggeredTimestamp;
        this.active = active;
    }

    /**
     * Shortcut for a record with only an origin, a name and an activeTime; the zero timings pass
     * the non-negative checks, and every trigger field and the active flag start as null.
     */
    public ConditionalProperty(String origin, String name, long activeTime) {
        this(origin, name, 0, 0, 0, activeTime, 0, null, null, null, null);
    }
}
