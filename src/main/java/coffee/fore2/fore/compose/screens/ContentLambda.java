/*
 * Builds the content slot for a button or a QR image, with kind choosing which. Kinds 0 to 3 draw
 * ActionTexts.actionText with a different string resource and kind 4 draws ForeButton, and in both
 * cases userAuth is the click handler. Any other kind treats userAuth as a String, encodes it into
 * a 200 by 200 QR bitmap and shows it as a centred, fitted Image, and every branch checks the
 * incoming flags and the composer's skipping state before drawing.
 */
package coffee.fore2.fore.compose.screens;

import android.graphics.Bitmap;

import androidx.compose.ui.graphics.painter.BitmapPainter;

import app.parcel.ImageLoader;
import actions.ActionTexts;
import resources.DimensResources;
import coffee.fore2.fore.utils.QrCodesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLambda implements Function2 {

    public final int kind;
    /**
     * Its runtime type depends on kind: a Function0 click handler for kinds 0 to 4 and a String
     * for the QR branch, so a mismatched pair fails with ClassCastException in invoke.
     */
    public final Object userAuth;

    public ContentLambda(Object userAuth, int kind) {
        this.kind = kind;
        this.userAuth = userAuth;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch(this.kind) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                // Skip when nothing changed and the composer can reuse the previous output
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // The other arguments of actionText are fixed values that are the same for
                    // kinds 0 to 3; only the label resource and the handler change between them.
                    ActionTexts.actionText(ImageLoader.getString(composer, 2132019581), (Function0) this.userAuth, null, null, false, null, 0.0F, composer, 0, 252);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ActionTexts.actionText(ImageLoader.getString(composer, 2132019723), (Function0) this.userAuth, null, null, false, null, 0.0F, composer, 0, 252);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ActionTexts.actionText(ImageLoader.getString(composer, 2132020430), (Function0) this.userAuth, null, null, false, null, 0.0F, composer, 0, 252);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    ActionTexts.actionText(ImageLoader.getString(composer, 2132019271), (Function0) this.userAuth, null, null, false, null, 0.0F, composer, 0, 252);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // Kind 4 uses a different button composable that takes a label and a click
                    // handler, with no second action.
                    widgets.ForeButtonKt.ForeButton(ImageLoader.getString(composer, 2132020776), (Function0) this.userAuth, null, composer, 0);
                }
                return Unit.INSTANCE;
            }
            // Reached for any kind outside 0 to 4.
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
                androidx.compose.runtime.Composer composerImpl;
                if ((((Number) changedArg).intValue() & 3) == 2 && (composerImpl = composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    // createQrCode can return null, so both the bitmap and the wrapped image are
                    // checked first; with a null bitmap this branch draws nothing.
                    Bitmap bitmap = QrCodesKt.createQrCode(200, 200, (String) this.userAuth);
                    androidx.compose.ui.graphics.AndroidImageBitmap image;
                    if (bitmap != null) {
                        image = new androidx.compose.ui.graphics.AndroidImageBitmap(bitmap);
                    } else {
                        image = null;
                    }
                    if (image != null) {
                        // This 200 matches the 200 by 200 pixel bitmap passed to createQrCode
                        // above, but the two sizes are set separately, so changing one leaves the
                        // other as it was.
                        androidx.compose.ui.Modifier modifier = coffee.fore2.fore.compose.JavaCompose.size(androidx.compose.ui.Modifier.Companion, 200);
                        androidx.compose.ui.Alignment alignment = androidx.compose.ui.Alignment.Companion.getCenter();
                        androidx.compose.ui.layout.ContentScale contentScale = androidx.compose.ui.layout.ContentScale.Companion.getFit();
                        androidx.compose.runtime.Composer rememberComposer = composer;
                        // The painter is cached in the composer's remembered slot and rebuilt only
                        // when the image instance differs from the last one seen, so an unchanged
                        // image reuses the previous BitmapPainter.
                        boolean imageChanged = rememberComposer.changedInstance(image);
                        Object painter = rememberComposer.rememberedValue();
                        // Create the painter only when the image changed or nothing is remembered yet
                        if (imageChanged || painter == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                            painter = DimensResources.createBitmapPainter(image, 1);
                            rememberComposer.updateRememberedValue(painter);
                        }
                        // The painter is cast back to BitmapPainter because rememberedValue
                        // returns Object; there is no content description, and alpha is fully
                        // opaque at 1.0F.
                        androidx.compose.foundation.ImageKt.Image((BitmapPainter) painter, null, modifier, alignment, contentScale, 1.0F, null, rememberComposer, 432, 0);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
