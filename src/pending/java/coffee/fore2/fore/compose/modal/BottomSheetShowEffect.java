package coffee.fore2.fore.compose.modal;

import androidx.compose.material3.L_2;
import androidx.compose.runtime.X_2;

import callbacks.CompletionLambda;
import coroutines.SheetScope;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * Starts a coroutine for sheetState in scope and runs onDismiss once that job completes.
 */
public final class BottomSheetShowEffect implements Function0 {
    public final SheetScope scope;
    public final L_2 sheetState;
    public final Function0 onDismiss;
    public final X_2 visibleState;

    public BottomSheetShowEffect(SheetScope scope, L_2 sheetState, Function0 onDismiss, X_2 visibleState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        L_2 sheetState = this.sheetState;
        BottomSheetModalCmpKt$BottomSheetModalCmp$2$1$1 sheetTask = new BottomSheetModalCmpKt$BottomSheetModalCmp$2$1$1(sheetState, null);
        // The default context and start apply.
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, sheetTask);
        X_2 visibleState = this.visibleState;
        Function0 onDismiss = this.onDismiss;
        // Hand the dismiss callback to the launched job's completion.
        job.invokeOnCompletion(new CompletionLambda(25, onDismiss, visibleState));
        return Unit.INSTANCE;
    }
}
