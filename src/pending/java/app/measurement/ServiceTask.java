/*
 * Runnable that applies an app info record to the service's measurement, with the action chosen by
 * kind. Every branch starts with measurement.a0(). Kinds 3, 4 and 5 then call zzl().runPending()
 * and b0(), and pass the record's a field through Checks.checkNotEmpty before doing their work.
 * Kind 4 runs a bounded loop of z calls shaped by config and may then call C. The other kinds call
 * one of U, T, O, i or Q once, except kind 5, which calls U and then T. The one-argument
 * constructor leaves service and appInfo null, so both public fields must be set before run.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.b_2;
import com.google.android.gms.measurement.internal.zzo;

import common.Checks;

public final class ServiceTask implements Runnable {

    public zzo appInfo;
    public ServiceContext service;
    public final int kind;

    public ServiceTask(ServiceContext service, zzo appInfo, int kind) {
        this.kind = kind;
        this.appInfo = appInfo;
        this.service = service;
    }

    public ServiceTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                b_2 measurementImpl = this.service.measurement;
                measurementImpl.a0();
                measurementImpl.U(this.appInfo);
                return;
            }
            case 1: {
                b_2 measurementImpl2 = this.service.measurement;
                measurementImpl2.a0();
                measurementImpl2.T(this.appInfo);
                return;
            }
            case 2: {
                ServiceContext serviceContext = this.service;
                serviceContext.measurement.a0();
                serviceContext.measurement.O(this.appInfo);
                return;
            }
            case 3: {
                ServiceContext serviceContext2 = this.service;
                serviceContext2.measurement.a0();
                b_2 measurementImpl4 = serviceContext2.measurement;
                measurementImpl4.zzl().runPending();
                measurementImpl4.b0();
                zzo info4 = this.appInfo;
                Checks.checkNotEmpty(info4.a);
                measurementImpl4.i(info4);
                return;
            }
            case 4: {
                ServiceContext serviceContext3 = this.service;
                serviceContext3.measurement.a0();
                b_2 measurementImpl5 = serviceContext3.measurement;
                measurementImpl5.zzl().runPending();
                measurementImpl5.b0();
                zzo info5 = this.appInfo;
                Checks.checkNotNull(info5);
                String str3 = info5.a;
                Checks.checkNotEmpty(str3);
                AppConfigReader appConfig = measurementImpl5.P();
                // With LOOP_ENABLED off, the branch returns without calling z or C.
                if (appConfig.getBoolean(null, ConfigKeys.LOOP_ENABLED_KEY)) {
                    AppConfigReader appConfig2 = measurementImpl5.P();
                    // When SINGLE_PASS is on, z gets a null id and a cutoff of the current time
                    // minus the TIME_WINDOW value. For example, a current time of 100,000 ms with
                    // a window of 30,000 gives a cutoff of 70,000.
                    if (appConfig2.getBoolean(null, ConfigKeys.SINGLE_PASS_KEY)) {
                        measurementImpl5.zzb().getClass();
                        long currentTimeMillis = System.currentTimeMillis();
                        AppConfigReader appConfig3 = measurementImpl5.P();
                        int i = appConfig3.getInt(null, ConfigKeys.MAX_ITERATIONS_KEY);
                        AppConfigReader appConfig4 = measurementImpl5.P();
                        long longValue = currentTimeMillis - ((Long) ConfigKeys.TIME_WINDOW_KEY.get(null)).longValue();
                        int i2 = 0;
                        // The loop repeats while z returns true, up to the limit. With a limit of
                        // 3, results of true then false stop after two calls, and all true stops
                        // after three.
                        while (i2 < i && measurementImpl5.z(null, longValue)) {
                            i2++;
                        }
                    } else {
                        AppConfigReader appConfig5 = measurementImpl5.P();
                        // Otherwise z gets this app's id and a cutoff of 0. The limit comes from
                        // DEFAULT_LIMIT_KEY via get(null), not from the config reader.
                        long intValue = ((Integer) ConfigKeys.DEFAULT_LIMIT_KEY.get(null)).intValue();
                        int i3 = 0;
                        while (i3 < intValue && measurementImpl5.z(str3, 0L)) {
                            i3++;
                        }
                    }
                    AppConfigReader appConfig6 = measurementImpl5.P();
                    // C runs after either loop, but only when CLEANUP_ENABLED is on.
                    if (appConfig6.getBoolean(null, ConfigKeys.CLEANUP_ENABLED_KEY)) {
                        measurementImpl5.C();
                        return;
                    }
                    return;
                }
                return;
            }
            case 5: {
                ServiceContext serviceContext4 = this.service;
                serviceContext4.measurement.a0();
                b_2 measurementImpl6 = serviceContext4.measurement;
                measurementImpl6.zzl().runPending();
                measurementImpl6.b0();
                zzo info6 = this.appInfo;
                Checks.checkNotEmpty(info6.a);
                // These are the same calls as kinds 0 and 1, in that order, but here they follow
                // runPending, b0 and the id check.
                measurementImpl6.U(info6);
                measurementImpl6.T(info6);
                return;
            }
            // Any other kind, including a negative one, calls Q.
            default: {
                ServiceContext serviceContext5 = this.service;
                serviceContext5.measurement.a0();
                serviceContext5.measurement.Q(this.appInfo);
            }
        }
    }
}
