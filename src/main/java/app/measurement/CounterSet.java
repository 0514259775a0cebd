/*
 * Mutable set of seven public long counters and totals, accessed directly.
 */
package app.measurement;

public final class CounterSet {
    public long sessionCount;
    public long eventCount;
    public long errorCount;
    public long backfillCount;
    public long lastTimestamp;
    public long firstOpenCount;
    public long totalDuration;
}
