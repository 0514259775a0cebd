/*
 * Replays nine stored values into VoucherScreensKt.PackageCard each time it is called as a
 * Function2. It takes the Composer from the first argument and ignores the second. The other
 * wrappers here pass the constant 1 to updateChangedFlags; this one keeps the caller's flags and
 * ORs the lowest bit into them.
 */
package coffee.fore2.fore.compose.screens;

/**
 * Wraps VoucherScreens.PackageCard as a Function2.
 */
public final class LabeledInputLambda implements kotlin.jvm.functions.Function2 {
    public final String         label;
    public final String       value;
    public final boolean          enabled;
    public final boolean          readOnly;
    public final Integer          errorText;
    public final long             textColor;
    public final kotlin.jvm.functions.Function0        onValueChange;
    public final androidx.compose.ui.Modifier        modifier;
    public final int                   flags;

    public LabeledInputLambda(
        String         label_,
        String       value_,
        boolean          enabled_,
        boolean          readOnly_,
        Integer          errorText_,
        long             textColor_,
        kotlin.jvm.functions.Function0        onValueChange_,
        androidx.compose.ui.Modifier        modifier_,
        int                   flags_
    ) {
        this.label         = label_;
        this.value         = value_;
        this.enabled       = enabled_;
        this.readOnly      = readOnly_;
        this.errorText     = errorText_;
        this.textColor     = textColor_;
        this.onValueChange = onValueChange_;
        this.modifier      = modifier_;
        this.flags         = flags_;
    }

    @Override
    public Object invoke(Object o, Object i) {
        androidx.compose.runtime.Composer composer  = (androidx.compose.runtime.Composer) o;
        // Example: flags 4 becomes 5 and flags 5 stays 5, so the lowest bit is set whatever the
        // caller passed, and the other bits are kept.
        int              changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        kotlin.jvm.functions.Function0        onChange = this.onValueChange;
        androidx.compose.ui.Modifier modifier = this.modifier;
        // The trailing 0 after composer and changed is a fixed int that this wrapper never varies.
        VoucherScreensKt.PackageCard(
            label, value, enabled, readOnly, errorText, textColor,
            onChange, modifier, composer, changed, 0);
        return kotlin.Unit.INSTANCE;
    }
}
