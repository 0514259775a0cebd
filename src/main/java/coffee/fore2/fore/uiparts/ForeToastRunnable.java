/*
 * Runnable with two roles for a ForeToast. Kind 0 fades the content view out and then chains a
 * kind 1 runnable as the end action; any other kind dismisses the toast.
 */
package coffee.fore2.fore.uiparts;

public final class ForeToastRunnable implements Runnable {

    public final int kind;
    public final ForeToast toast;

    public ForeToastRunnable(ForeToast toast, int kind) {
        this.kind = kind;
        this.toast = toast;
    }

    @Override
    public final void run() {
        ForeToast toast2 = toast;

        switch (kind) {
            case 0:
               // Dismissal waits for the fade, because withEndAction runs it only after
               // fadeOutDelay plus fadeOutDuration have passed.
               toast2.contentView.animate().setStartDelay(toast2.fadeOutDelay).alpha(0.0f).setDuration(toast2.fadeOutDuration).withEndAction(new ForeToastRunnable(toast2, 1)).start();
               return;
            default:
               int i = ForeToast.DEFAULT_STATE;
               toast2.dismiss();
        }
    }
}
