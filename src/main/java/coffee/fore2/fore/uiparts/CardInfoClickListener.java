/*
 * Forwards a click on a CardInfo to one of its two event streams. Kind 0 emits Unit on the
 * button-clicked stream and any other kind emits Unit on the close stream. Both streams are
 * fetched from the card on each click.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

public final class CardInfoClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final CardInfo card;

    public CardInfoClickListener(CardInfo cardInfo, int i) {
        this.kind = i;
        this.card = cardInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.card.getOnButtonClicked().onNext(kotlin.Unit.INSTANCE);
                return;
            default:
                this.card.getOnClose().onNext(kotlin.Unit.INSTANCE);
                return;
        }
    }
}
