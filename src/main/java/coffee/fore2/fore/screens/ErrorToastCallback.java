/*
 * Result callback that takes a success flag and an EndpointError. On failure it shows a
 * warning-styled error toast on the held context; on success it does nothing. onResult only
 * forwards to invoke, and both kind values behave the same.
 */
package coffee.fore2.fore.screens;

import android.content.Context;

import coffee.fore2.fore.network.EndpointError;
import coffee.fore2.fore.uiparts.ForeToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import toasts.ToastFactory;
import toasts.ToastPresenter;

public final class ErrorToastCallback implements Function2 {
    public final int kind;
    public final Context context;

    public ErrorToastCallback(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    /** The same as invoke: the success flag and the error, as the cancel-order handlers report them. */
    public final Object onResult(Object obj, Object obj2) {
        return invoke(obj, obj2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Context context = this.context;
        int i = this.kind;
        // The first argument must be a non-null Boolean, because a null one throws on unboxing.
        // The second is cast to EndpointError, so an argument of the wrong type throws
        // ClassCastException.
        boolean z = ((Boolean) obj).booleanValue();
        EndpointError error = (EndpointError) obj2;
        switch (i) {
            case 0:
                if (!z) {
                    int type = ForeToast.defaultType;
                    // A new warning toast is created for each failure and is passed, together with
                    // the error, to ToastPresenter.showError.
                    ToastPresenter.showError(context, 2132020531, "getString(...)", ToastFactory.createWarningToast(context), error);
                }
                return Unit.INSTANCE;
            default:
                if (!z) {
                    int type = ForeToast.defaultType;
                    ToastPresenter.showError(context, 2132020531, "getString(...)", ToastFactory.createWarningToast(context), error);
                }
                return Unit.INSTANCE;
        }
    }
}
