package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by the two home cards that bind their layouts by hand: the point card (variant 0)
 * and the store card (variant 1). Written by hand: the tree lacks it. Only the root is kept.
 */
public final class CardItemBinding implements ViewBinding {
  // Identifies which card built this binding.
  public final int variant;

  @NonNull
  private final CardView rootView;

  public CardItemBinding(
      CardView root,
      View first,
      View second,
      View third,
      View fourth,
      View fifth,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  public CardItemBinding(
      CardView root,
      View divider,
      View card,
      View content,
      View image,
      View shimmer,
      View name,
      View statusIcon,
      View status,
      View detail,
      View distance,
      View address,
      View hours) {
    this.variant = 1;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
