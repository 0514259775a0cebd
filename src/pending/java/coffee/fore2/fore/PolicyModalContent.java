package coffee.fore2.fore;

import androidx.compose.material3.L_2;
import androidx.compose.runtime.P_2;
import androidx.compose.runtime.m_2;

import app.callbacks.SwitchFunction;

import coffee.fore2.fore.compose.modal.PolicyModalType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable body that shows the policy bottom sheet whenever activity.composeState holds a
 * PolicyModalType, and emits nothing when it is null.
 */
public final class PolicyModalContent implements Function2 {
    public final MainActivity activity;

    public PolicyModalContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.i_2 composer = (androidx.compose.runtime.i_2) obj;
        // Changed bits equal to 2 mean nothing changed; when the composer also allows skipping,
        // the whole body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2) {
            m_2 realComposer = (m_2) composer;
            if (realComposer.E()) {
                realComposer.S();
                return Unit.INSTANCE;
            }
        }

        final PolicyModalType type = (PolicyModalType) this.activity.composeState.getValue();

        if (type != null) {
            m_2 realComposer = (m_2) composer;
            realComposer.Y(-1335332599);
            Object rememberedOnDismissRequest = realComposer.N();
            P_2 emptyMarker = androidx.compose.runtime.h_2.a;

            // The dismiss callback is created once and remembered, since it captures nothing that
            // can change.
            if (rememberedOnDismissRequest == emptyMarker) {
                rememberedOnDismissRequest = new SwitchFunction(24);
                realComposer.i0(rememberedOnDismissRequest);
            }

            Function1 onDismissRequest = (Function1) rememberedOnDismissRequest;
            realComposer.q(false);

            L_2 sheetState = androidx.compose.material3.d_2.g(onDismissRequest, realComposer, 54, 0);

            realComposer.Y(-1335327404);
            // The primary callback captures the activity, so it is recreated whenever the activity
            // differs from the remembered one.
            boolean invalid = realComposer.h(this.activity);
            Object rememberedOnPrimary = realComposer.N();

            if (invalid || rememberedOnPrimary == emptyMarker) {
                // The primary action uses kind 0, which closes the modal by clearing composeState.
                rememberedOnPrimary = new PolicyModalHandler(this.activity, 0);
                realComposer.i0(rememberedOnPrimary);
            }

            Function0 onPrimary = (Function0) rememberedOnPrimary;
            realComposer.q(false);

            // The sheet content receives the current type, so it re-renders for whichever modal
            // type is set.
            com.bumptech.glide.e_2.a(onPrimary, sheetState, 0f, androidx.compose.runtime.internal.b_2.d(1599291587,
                    new ScreenContentLambda(0, type, this.activity), realComposer), realComposer, 3072, 4);
        }

        return Unit.INSTANCE;
    }
}
