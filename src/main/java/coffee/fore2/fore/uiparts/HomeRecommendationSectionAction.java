/*
 * Function0 that forwards to one of a HomeRecommendationSection's click callbacks, chosen by kind,
 * and returns Unit in every case.
 */
package coffee.fore2.fore.uiparts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeRecommendationSectionAction implements Function0 {

    /**
     * 0 selects onClickGift, 1 onClickNewReferral, 2 onClickFreeCoffeeSg, 3 onClickSubs, and any
     * other value onClickFreeCoffee.
     */
    public final int kind;
    public final HomeRecommendationSection section;

    public HomeRecommendationSectionAction(HomeRecommendationSection section, int kind) {
        this.kind = kind;
        this.section = section;
    }

    @Override
    public final Object invoke() {
        // Each callback is read from the section when invoke runs. A null callback is skipped, yet
        // Unit is still returned, so a caller cannot tell whether anything ran.
        switch (kind) {
            case 0:
                Function0 function0 = section.onClickGift;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                Function0 function02 = section.onClickNewReferral;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Function0 function03 = section.onClickFreeCoffeeSg;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                Function0 function04 = section.onClickSubs;
                if (function04 != null) {
                    function04.invoke();
                }
                return Unit.INSTANCE;
            default:
                Function0 onClickFreeCoffee = section.onClickFreeCoffee;
                if (onClickFreeCoffee != null) {
                    onClickFreeCoffee.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
