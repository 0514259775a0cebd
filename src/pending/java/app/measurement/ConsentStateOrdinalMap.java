/*
 * The array is filled once when the class loads and has one slot per zzjh constant.
 */
package app.measurement;

import com.google.android.gms.measurement.internal.zzjh;

// Maps zzjh constants to the case indexes used when switching over them.
public abstract class ConsentStateOrdinalMap {
    /**
     * Indexed by ordinal; a constant not listed below reads 0.
     */
    public static final int[] $SwitchMap$com$google$android$gms$measurement$internal$zzjh = new int[zzjh.values().length];

    static {
        // Each assignment has its own catch, so a constant missing at run time leaves its slot at
        // 0, which matches no case, instead of failing class loading.
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.UNINITIALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.POLICY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$android$gms$measurement$internal$zzjh[zzjh.GRANTED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
