/*
 * Draws a box filled with the colorBackground resource in a rectangle shape, at one of two sizes
 * chosen by kind. The two shared instances cover both kinds, and the composable lambdas in
 * PreviewComposable and PreviewDarkComposable wrap them. Each invoke first checks the incoming
 * flags so that an unchanged call can be skipped instead of redrawn.
 */
package coffee.fore2.fore.compose;

import androidx.compose.runtime.Composer;

import coffee.fore2.fore.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import colors.ColorResources;
import androidx.compose.ui.graphics.RectangleShapeKt;

public final class PreviewLambda implements Function2 {
    public static final PreviewLambda INSTANCE = new PreviewLambda(0);
    public static final PreviewLambda FIXED_SIZE_INSTANCE = new PreviewLambda(1);
    /**
     * Kind 0 uses the switch-icon size. Any other value, including 1, takes the default branch
     * with size 20.
     */
    public final int kind;

    public PreviewLambda(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object flagsArg) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    // The body is skipped only when the low two flag bits equal 2 and the composer
                    // reports skipping; it then jumps to the group end instead of emitting the
                    // Box. For example, flags 6 (binary 110) give 2 and may skip, while flags 3
                    // give 3 and always draw.
                    if ((((Number) flagsArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // The modifier chain applies size before background, so the color fills
                        // exactly the sized area.
                        androidx.compose.foundation.layout.BoxKt.Box(JavaCompose.background(JavaCompose.size(androidx.compose.ui.Modifier.Companion,
                                JavaCompose.getSwitchIconSize()), ColorResources.color(composer, R.color.colorBackground), RectangleShapeKt.getRectangleShape()), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    Composer composerImpl;
                    if ((((Number) flagsArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                        composerImpl.skipToGroupEnd();
                    } else {
                        // Identical to kind 0 except that the size is the literal 20.
                        androidx.compose.foundation.layout.BoxKt.Box(JavaCompose.background(JavaCompose.size(androidx.compose.ui.Modifier.Companion,
                                20), ColorResources.color(composer, R.color.colorBackground), RectangleShapeKt.getRectangleShape()), composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
