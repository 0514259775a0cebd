/*
 * Holds process-wide state for an in-app review flow in static fields shared through INSTANCE: the
 * current step, a preferences store, an activity and a Play review manager. persistStep saves the
 * current step's integer code to preferences. FlowStep maps those codes back to steps through
 * valueInts, so a stored number can become a step again.
 */
package coffee.fore2.fore.data.repository;

import android.app.Activity;
import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import maps.MapCapacity;

import org.jetbrains.annotations.NotNull;

public final class AppReviewRepository {

    @NotNull
    public static final AppReviewRepository INSTANCE = new AppReviewRepository();

    public static Activity activity;

    @NotNull
    public static FlowStep currentStep = FlowStep.NONE;

    public static SharedPreferences preferences;

    public static com.google.android.play.core.review.ReviewManager reviewManager;

    public final void persistStep() {
        SharedPreferences sharedPreferences = preferences;
        // When preferences has not been assigned, the save is skipped without any error, so it
        // must be set before persistStep is called.
        if (sharedPreferences != null) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt("app_review_eligible_step", currentStep.getValueInt());
            // commit writes synchronously and returns whether the write succeeded; that result is
            // ignored here.
            edit.commit();
        }
    }

    public enum FlowStep {
        NONE(0),
        STEP1_REVIEW_ORDER(1),
        STEP2_NEW_ORDER(2);

        @NotNull
        public static final FlowStepCompanion Companion = new FlowStepCompanion();

        @NotNull
        public static final Map<Integer, FlowStep> valueInts;
        private final int valueInt;

        public static final class FlowStepCompanion {
        }

        static {

            int capacity = MapCapacity.capacityFor(FlowStep.values().length);
            // Never start the lookup map below 16 buckets
            Map<Integer, FlowStep> linkedHashMap = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
            FlowStep[] values = FlowStep.values();
            for (FlowStep flowStep : values) {
                // Keys are the codes persistStep writes, so a stored 2 looks up STEP2_NEW_ORDER.
                linkedHashMap.put(Integer.valueOf(flowStep.valueInt), flowStep);
            }

            valueInts = linkedHashMap;
        }

        private FlowStep(int valueInt) {
            this.valueInt = valueInt;
        }

        public final int getValueInt() {
            return this.valueInt;
        }
    }
}
