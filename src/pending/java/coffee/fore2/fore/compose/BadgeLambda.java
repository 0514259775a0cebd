/*
 * Captures the arguments for one of two ActionCardComposables calls and replays it with a
 * Composer. Type 0 draws CoachmarkBubble from a ScreenRect, a float and a
 * BubbleTwoButtonCoachmarkState. Any other type draws renderBadge from a ProductBadgeType, the
 * float and a String. Because badgeType and text are held as Object and cast per branch, the type
 * must match the argument classes or invoke throws ClassCastException.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import geometry.ScreenRect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLambda implements Function2 {
    public final Object badgeType;
    public final float size;
    public final Object text;
    public final int type;

    public BadgeLambda(Object badgeType, float size, Object text, int changed, int type) {
        this.type = type;
        this.badgeType = badgeType;
        this.size = size;
        this.text = text;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        int type = this.type;
        Composer composer = (Composer) composerArg;
        ((Number) flagsArg).intValue();
        switch (type) {
            case 0:
                {
                    // The constant 1 forces this replay.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                    ActionCardComposables.CoachmarkBubble((ScreenRect) this.badgeType, this.size, (BubbleTwoButtonCoachmarkState) this.text, composer, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The constant 49 (binary 110001) sets bit 0 to force the replay along with
                    // two higher bits. It is fixed regardless of the stored or incoming flags.
                    int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49);
                    float size = this.size;
                    String text = (String) this.text;
                    ActionCardComposables.renderBadge((ProductBadgeType) this.badgeType, size, text, composer, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
