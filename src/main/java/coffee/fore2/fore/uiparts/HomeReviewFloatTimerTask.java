package coffee.fore2.fore.uiparts;


import java.util.TimerTask;

/**
 * Timer task that hands a review float step to the main thread, since timer threads must not touch
 * views.
 */
public final class HomeReviewFloatTimerTask extends TimerTask {

    public final HomeReviewFloat reviewFloat;
    public final int step;

    public HomeReviewFloatTimerTask(HomeReviewFloat reviewFloat, int step) {
        this.reviewFloat = reviewFloat;
        this.step = step;
    }

    @Override
    public final void run() {
        HomeReviewFloat reviewFloat = this.reviewFloat;
        int step = this.step;

        // The 4 is passed to the step task as given.
        // The star's callback runs on the main thread, as the view's listeners do.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onStarClicked = reviewFloat.getOnStarClicked();
            if (onStarClicked != null) onStarClicked.invoke(step);
        });
    }
}
