// Stand-in for Firebase Performance's Timer, which no registry serves: a wall-clock time and the
// matching elapsed-realtime reading, both in microseconds.
package com.google.firebase.perf.util;

public class Timer {
    private final long wallClockMicros;
    private final long elapsedRealtimeMicros;

    public Timer(long wallClockMicros, long elapsedRealtimeMicros) {
        this.wallClockMicros = wallClockMicros;
        this.elapsedRealtimeMicros = elapsedRealtimeMicros;
    }
}
