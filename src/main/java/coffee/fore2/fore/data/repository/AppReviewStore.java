/*
 * Holds static review-flow state shared across the app, and persists the current flow step to
 * preferences as an int.
 */
package coffee.fore2.fore.data.repository;

import android.content.SharedPreferences;

import coffee.fore2.fore.MainActivity;

/**
 * In-app review flow state; the current step is persisted in preferences.
 */
public abstract class AppReviewStore {
    public static MainActivity mainActivity;

    public static com.google.android.play.core.review.ReviewManager reviewManager;

    public static SharedPreferences reviewPrefs;

    public static AppReviewRepository.FlowStep flowStep = AppReviewRepository.FlowStep.NONE;

    public static void saveReviewStep() {
        // If preferences were never set, the step lives only in memory. When they are set, commit
        // writes synchronously before returning.
        if (reviewPrefs != null) {
            reviewPrefs.edit().putInt("app_review_eligible_step", flowStep.getValueInt()).commit();
        }
    }
}
