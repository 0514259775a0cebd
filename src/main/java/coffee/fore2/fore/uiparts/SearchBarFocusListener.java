/*
 * Recolors a card's stroke on focus change. Kind 0 targets SubscriptionConfirmDialog's reasonCard
 * and any other kind targets SearchBarRounded's cardView; gaining focus picks one color resource
 * and losing it picks another.
 */
package coffee.fore2.fore.uiparts;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import colors.ColorResources;

public final class SearchBarFocusListener implements View.OnFocusChangeListener {

    public final KeyEvent.Callback target;
    public final Context context;

    /**
     * target must be the type that the kind expects, or the cast in onFocusChange throws
     * ClassCastException.
     */
    public SearchBarFocusListener(KeyEvent.Callback target, Context context, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                ((SubscriptionConfirmDialog) target).reasonCard.setStrokeColor(ColorResources.getColor(context.getResources(), hasFocus ? 2131099759 : 2131099734));
                return;
            default:
                SearchBarRounded target = (SearchBarRounded) this.target;
                // The color is looked up from context's resources on every focus change rather
                // than cached.
                int color = ColorResources.getColor(context.getResources(), hasFocus ? 2131099759 : 2131099734);
                target.cardView.setStrokeColor(color);
        }
    }

    public final int kind;
}
