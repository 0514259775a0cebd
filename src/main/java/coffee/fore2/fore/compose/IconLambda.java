/*
 * Holds the arguments of one CoachmarkGeneratorKt.GenerateCoachmark call so that Compose can run
 * it again later with only a Composer and a flags value. Each invoke replays the same rectangle,
 * float and coachmark state.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.geometry.Rect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final int changed;
    public final BubbleTwoButtonCoachmarkState painter;
    public final float tint;
    public final Rect vector;

    public IconLambda(Rect vector, float tint, BubbleTwoButtonCoachmarkState painter, int changed) {
        this.vector = vector;
        this.tint = tint;
        this.painter = painter;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Sets bit 0 in the stored changed mask before normalising it, so Compose treats the
        // replay as forced. For example, changed 4 becomes 5 before updateChangedFlags runs.
        int flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        CoachmarkGeneratorKt.GenerateCoachmark(this.vector, this.tint, this.painter, (Composer) composerArg, flags, 0);
        return Unit.INSTANCE;
    }
}
