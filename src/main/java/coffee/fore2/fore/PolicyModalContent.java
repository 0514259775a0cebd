/*
 * Composable content for MainActivity that shows a policy bottom sheet whenever the activity's
 * compose state holds a PolicyModalType. Each recomposition reads that state. When it is null
 * nothing is emitted, so clearing it removes the sheet. When it is set, invoke remembers a
 * sheet-state callback and a PolicyModalHandler of kind 0, which sets the state back to null when
 * called. It then hands both, with the type, to AppBottomSheet.bottomSheet.
 */
package coffee.fore2.fore;

import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;

import app.callbacks.SwitchFunction;

import coffee.fore2.fore.compose.modal.PolicyModalType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PolicyModalContent implements Function2 {
    public final MainActivity activity;

    public PolicyModalContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Skip check: when the changed argument's low two bits equal 2 and the composer reports
        // that it may skip, the body is skipped and the earlier output stays.
        if ((((Number) obj2).intValue() & 3) == 2) {
            Composer realComposer = composer;
            if (realComposer.getSkipping()) {
                realComposer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }

        // The state is read on every composition that is not skipped, so setting it from anywhere
        // in the activity shows, swaps or hides the sheet.
        final PolicyModalType type = this.activity.getComposeState().getValue();

        if (type != null) {
            Composer realComposer = composer;
            realComposer.startReplaceGroup(-1335332599);
            Object rememberedOnDismissRequest = realComposer.rememberedValue();
            Object emptyMarker = androidx.compose.runtime.Composer.Companion.getEmpty();

            // The callback is built only the first time this slot is composed; later
            // recompositions reuse the remembered instance.
            if (rememberedOnDismissRequest == emptyMarker) {
                rememberedOnDismissRequest = new SwitchFunction(24);
                realComposer.updateRememberedValue(rememberedOnDismissRequest);
            }

            Function1 onDismissRequest = (Function1) rememberedOnDismissRequest;
            realComposer.endReplaceGroup();

            SheetState sheetState = androidx.compose.material3.ModalBottomSheetKt.rememberModalBottomSheetState(true, onDismissRequest, realComposer, 54, 0);

            realComposer.startReplaceGroup(-1335327404);
            // The handler captures the activity, so it is rebuilt whenever a different activity
            // instance is seen and reused otherwise.
            boolean invalid = realComposer.changedInstance(this.activity);
            Object rememberedOnPrimary = realComposer.rememberedValue();

            if (invalid || rememberedOnPrimary == emptyMarker) {
                rememberedOnPrimary = new PolicyModalHandler(this.activity, 0);
                realComposer.updateRememberedValue(rememberedOnPrimary);
            }

            Function0 onPrimary = (Function0) rememberedOnPrimary;
            realComposer.endReplaceGroup();

            coffee.fore2.fore.compose.modal.AppBottomSheet.bottomSheet(onPrimary, sheetState, 0f, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1599291587,
                    true, new ScreenContentLambda(0, type, this.activity), realComposer, 54), realComposer, 3072, 4);
        }

        return Unit.INSTANCE;
    }
}
