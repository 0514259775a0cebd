package coffee.fore2.fore;

import coffee.fore2.fore.uiparts.ForeToast;
import coffee.fore2.fore.utils.ActivityChecks;

/**
 * Runnable that shows a toast for the given activity; kind 0 shows a warning toast, any
 * other kind a success toast.
 */
public final class ToastRunner implements Runnable {
    public final MainActivity activity;
    public final String title;
    public final String message;
    public final int kind;

    public ToastRunner(MainActivity activity, String title, String message, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        String message = this.message;
        String title = this.title;
        MainActivity activity = this.activity;
        // Both branches share the same text rules and differ only in which toast ForeToast
        // receives.
        switch (this.kind) {
            case 0:
                // Nothing is shown once the activity is reported unavailable, so a runner posted
                // late is a no-op.
                if (!ActivityChecks.isUnavailable(activity)) {
                    // With only one non-empty string it becomes the single line with style 6; both
                    // non-empty give title plus message with style 4; both empty shows nothing.
                    // Null strings are not handled and would throw here.
                    if (title.length() == 0 && message.length() > 0) {
                        ForeToast.show(ForeToast.createWarningToast(activity), message, null, null, 6);
                    } else if (title.length() > 0 && message.length() == 0) {
                        ForeToast.show(ForeToast.createWarningToast(activity), title, null, null, 6);
                    } else if (title.length() > 0 && message.length() > 0) {
                        ForeToast.show(ForeToast.createWarningToast(activity), title, message, null, 4);
                    }
                }
                return;
            default:
                // Same rules as kind 0, on a success toast instead of a warning toast.
                if (!ActivityChecks.isUnavailable(activity)) {
                    if (title.length() == 0 && message.length() > 0) {
                        ForeToast.show(ForeToast.createSuccessToast(activity), message, null, null, 6);
                    } else if (title.length() > 0 && message.length() == 0) {
                        ForeToast.show(ForeToast.createSuccessToast(activity), title, null, null, 6);
                    } else if (title.length() > 0 && message.length() > 0) {
                        ForeToast.show(ForeToast.createSuccessToast(activity), title, message, null, 4);
                    }
                }
                return;
        }
    }
}
