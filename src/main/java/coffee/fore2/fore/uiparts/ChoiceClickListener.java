/*
 * Click handler that, for kind 0, reports a star choice on a HorizontalStars view as a one-based
 * number; other kinds do nothing.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int target;
    public final Object index;

    /**
     * The int argument is stored in target and the Object argument in index.
     */
    public ChoiceClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.index = target;
        this.target = index;
    }

    @Override
    public final void onClick(View view) {
        // index must be a HorizontalStars. target is zero-based, so target 2 emits 3 to
        // getOnStarClicked().onNext.
        switch (kind) {
            case 0:
               ((HorizontalStars) index).getOnStarClicked().onNext(target + 1);
               return;
        }
    }

    public final int kind;
}
