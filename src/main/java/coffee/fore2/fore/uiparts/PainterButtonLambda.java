/*
 * Captures every argument of one ActionTexts.actionText call so the Compose runtime can repeat
 * that call later with a fresh composer. The constructor stores the values unchanged, and invoke
 * passes on the same title, both callbacks, both painters, the enabled flag, the spacing and the
 * default mask.
 */
package coffee.fore2.fore.uiparts;

import actions.ActionTexts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PainterButtonLambda implements Function2 {
    public final String title;
    public final Function0 onClick;
    public final androidx.compose.ui.graphics.painter.Painter startPainter;
    public final Function0 onSecondaryClick;
    public final boolean enabled;
    public final androidx.compose.ui.graphics.painter.Painter endPainter;
    public final float spacing;
    public final int changedFlags;
    public final int defaultFlags;


    public PainterButtonLambda(String title, Function0 onClick, androidx.compose.ui.graphics.painter.Painter startPainter, Function0 onSecondaryClick, boolean enabled, androidx.compose.ui.graphics.painter.Painter endPainter, float spacing, int changedFlags, int defaultFlags) {
        super();
        this.title = title;
        this.onClick = onClick;
        this.startPainter = startPainter;
        this.onSecondaryClick = onSecondaryClick;
        this.enabled = enabled;
        this.endPainter = endPainter;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        float spacing = this.spacing;
        int i = defaultFlags;
        ActionTexts.actionText(this.title, this.onClick, this.startPainter, this.onSecondaryClick, this.enabled, this.endPainter, spacing, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1), i);
        return Unit.INSTANCE;
    }
}
