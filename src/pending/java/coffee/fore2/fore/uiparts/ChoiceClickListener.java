package coffee.fore2.fore.uiparts;

import adapter.ItemAdapter;

import android.view.View;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;

public final class ChoiceClickListener implements View.OnClickListener {

    public final int target;
    public final Object index;

    /**
     * The constructor puts its int argument into target and its Object argument into index, so
     * callers must pass them in that order.
     */
    public ChoiceClickListener(int index, int kind, Object target) {
        this.kind = kind;
        this.index = target;
        this.target = index;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
               ((HorizontalStars) index).onStarClicked.onRatingChanged(target + 1);
               return;

            default:
               ItemAdapter itemAdapter = (ItemAdapter) index;
               int i = itemAdapter.selectedIndex;
               int i2 = target;
               StyledPlayerControlView styledPlayerControlView = (StyledPlayerControlView) itemAdapter.controlView;
               // A speed is applied only when it differs from the current selection, but the popup
               // is dismissed either way.
               if (i2 != i) {
                   StyledPlayerControlView.b(styledPlayerControlView, ((float[]) itemAdapter.playbackSpeeds)[i2]);
               }
               styledPlayerControlView.t.dismiss();
        }
    }

    public final int kind;
}
