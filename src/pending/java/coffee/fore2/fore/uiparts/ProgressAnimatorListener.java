package coffee.fore2.fore.uiparts;

import android.animation.Animator;
import android.animation.AnimatorSet;

import progress.ProgressRing;
import progress.ProgressRingState;

/**
 * One listener for two animations. Kind 0, from the first constructor, loops an AnimatorSet for an
 * AdditionalItem. Kind 1, from the second constructor, drives a ProgressRing. target and related
 * swap their meaning between the two kinds.
 */
public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    // Selects which of the merged animator handlers runs.
    public final int kind;
    public final Object target;
    public final Object related;

    public ProgressAnimatorListener(AdditionalItem additionalItem, AnimatorSet animatorSet) {
        this.kind = 0;
        this.target = additionalItem;
        this.related = animatorSet;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // Restart the set while the item's view is still visible.
                if (((AdditionalItem) this.target).animatedView.getVisibility() == 0) {
                    ((AnimatorSet) this.related).start();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                // At the end of each cycle the final frame is applied, and the current trims and
                // rotation become the starting values for the next cycle.
                ProgressRing progressRing = (ProgressRing) this.related;
                ProgressRingState progressRingState = (ProgressRingState) this.target;
                progressRing.applyTransformation(1.0f, progressRingState, true);
                progressRingState.startingStartTrim = progressRingState.startTrim;
                progressRingState.startingEndTrim = progressRingState.endTrim;
                progressRingState.startingRotation = progressRingState.rotation;
                // Moves to the next color and wraps around. With 3 colors, index 2 becomes 0.
                progressRingState.setColorIndex((progressRingState.colorIndex + 1) % progressRingState.colors.length);
                // When a finish was requested, the animation restarts once with a 1332 ms duration
                // and the flag is cleared. rotationCount is not advanced on that cycle.
                if (progressRing.finishing) {
                    progressRing.finishing = false;
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (progressRingState.showArrow) {
                        progressRingState.showArrow = false;
                        return;
                    }
                    return;
                }
                progressRing.rotationCount += 1.0f;
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ((ProgressRing) this.related).rotationCount = 0.0f;
                return;
        }
    }

    public ProgressAnimatorListener(ProgressRing progressRing, ProgressRingState progressRingState) {
        this.kind = 1;
        this.related = progressRing;
        this.target = progressRingState;
    }
}
