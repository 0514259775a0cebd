package coffee.fore2.fore.uiparts;

import callbacks.MainThreadPoster;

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
        MainThreadPoster.post(new tasks.ReviewFloatStep(step, 4, reviewFloat));
    }
}
