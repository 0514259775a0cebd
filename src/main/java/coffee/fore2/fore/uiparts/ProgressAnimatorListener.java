/*
 * Keeps an AnimatorSet looping for as long as an AdditionalItem's view is visible. Each time the
 * set ends, the listener starts it again, and once the view is hidden or gone the next end stops
 * the loop. Android calls onAnimationEnd after onAnimationCancel, so cancelling the set while the
 * view is visible still restarts it. The start, repeat and cancel callbacks do nothing themselves.
 */
package coffee.fore2.fore.uiparts;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;


/**
 * Loops an AnimatorSet for an AdditionalItem (kind 0).
 */
public final class ProgressAnimatorListener implements Animator.AnimatorListener {
    // Selects which of the merged animator handlers runs.
    public final int kind;
    /**
     * Held as Object and cast in onAnimationEnd; for kind 0 it is the AdditionalItem whose view
     * visibility decides whether the set restarts.
     */
    public final Object target;
    /**
     * The AnimatorSet that is restarted on each end while the view stays visible.
     */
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
                if (((AdditionalItem) this.target).getView().getVisibility() == View.VISIBLE) {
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
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                return;
        }
    }
}
