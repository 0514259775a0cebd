/*
 * A callback that, when invoked, starts a coroutine in the held SheetScope to work on the sheet
 * state, then ties the dismiss callback and the visible state to that coroutine's end. The launch
 * returns at once. The completion handler runs when the job finishes, whether it completes
 * normally, fails or is cancelled.
 */
package coffee.fore2.fore.compose.modal;


import callbacks.CompletionLambda;
import coroutines.SheetScope;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class BottomSheetShowEffect implements Function0 {
    public final SheetScope scope;
    public final androidx.compose.material3.SheetState sheetState;
    public final Function0 onDismiss;
    public final androidx.compose.runtime.MutableState visibleState;

    public BottomSheetShowEffect(SheetScope scope, androidx.compose.material3.SheetState sheetState, Function0 onDismiss, androidx.compose.runtime.MutableState visibleState) {
        this.scope = scope;
        this.sheetState = sheetState;
        this.onDismiss = onDismiss;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.material3.SheetState sheetState = this.sheetState;
        // A new task is built on each call from the current sheet state and a null second
        // argument, so each invoke launches a separate job.
        BottomSheetModalCmpKt$BottomSheetModalCmp$2$1$1 sheetTask = new BottomSheetModalCmpKt$BottomSheetModalCmp$2$1$1(sheetState, null);
        // The default context and start apply.
        Job job = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, sheetTask);
        // Both values are read after the launch and given to the completion handler together with
        // the constant 25, which CompletionLambda interprets.
        androidx.compose.runtime.MutableState visibleState = this.visibleState;
        Function0 onDismiss = this.onDismiss;
        // Hand the dismiss callback to the launched job's completion.
        job.invokeOnCompletion(new CompletionLambda(25, onDismiss, visibleState));
        return Unit.INSTANCE;
    }
}
