// Stand-in for the Android-Loading-Dots library, which no registry serves: the dot sizes a
// loading-dots view can take.
package com.razzaghimahdi78.dotsloading.core;

public enum DotSize {
    TINY,
    SMALL,
    MEDIUM,
    BIG,
    HUGE
}
