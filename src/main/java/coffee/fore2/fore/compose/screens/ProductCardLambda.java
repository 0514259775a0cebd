/*
 * Stores every argument of a ScaffoldWithOptions call, including two change masks, and repeats
 * that call when invoked with a Composer and an int. Each of the fifteen fields matches one
 * constructor parameter.
 */
package coffee.fore2.fore.compose.screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ProductCardLambda implements Function2 {
    public final int $changed;
    public final int $changed1;
    public final Function2 $content;
    public final String $empty;
    public final boolean $enabled;
    public final boolean $expanded;
    public final SubscriptionListInfoScreenState $plan;
    public final int $selectedIndex;
    public final boolean $selectionEnabled;
    public final SubsriptionListScreenState $state;
    public final Function0 $title;
    public final Function0 $tonality;
    public final Function0 $weight;
    public final Function0 $onPlanClick;
    public final Function0 $onOptionClick;

    /**
     * Stores its arguments without checks, so a null state or callback is only met when
     * ScaffoldWithOptions runs.
     */
    public ProductCardLambda(SubsriptionListScreenState state, SubscriptionListInfoScreenState plan, int selectedIndex, String empty, boolean selectionEnabled, boolean expanded, boolean enabled, Function0 title, Function0 tonality, Function0 weight, Function2 content, Function0 onPlanClick, Function0 onOptionClick, int changed, int changed1) {
        this.$state = state;
        this.$plan = plan;
        this.$selectedIndex = selectedIndex;
        this.$empty = empty;
        this.$selectionEnabled = selectionEnabled;
        this.$expanded = expanded;
        this.$enabled = enabled;
        this.$title = title;
        this.$tonality = tonality;
        this.$weight = weight;
        this.$content = content;
        this.$onPlanClick = onPlanClick;
        this.$onOptionClick = onOptionClick;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Only $changed gets bit 0 set and goes through updateChangedFlags. $changed1 is passed on
        // exactly as stored, so for $changed 4 and $changed1 2 the call receives
        // updateChangedFlags(5) and 2.
        int $dirty = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        Function0 onOptionClick = this.$onOptionClick;
        int changed1 = this.$changed1;
        // onPlanClick comes before onOptionClick, as in the constructor. A fixed 0 follows the two
        // masks.
        VoucherScreensKt.ScaffoldWithOptions(this.$state, this.$plan, this.$selectedIndex, this.$empty, this.$selectionEnabled, this.$expanded, this.$enabled, this.$title, this.$tonality, this.$weight, this.$content, this.$onPlanClick, onOptionClick, composer, $dirty, changed1, 0);
        return Unit.INSTANCE;
    }
}
