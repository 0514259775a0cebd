// Stand-in for Firebase Performance's app start trace, which no registry serves. The one-letter
// fields are the shrunk names the app's code reads and writes: q is the first activity's start
// time (null until then) and M marks a start that came from the background.
package com.google.firebase.perf.metrics;

public class AppStartTrace {
    public Object q;
    public boolean M;
}
