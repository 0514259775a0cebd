package layouts;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by ConfirmDialog (variant 25) and DialogVariant's picker dialog (variant 28).
 * Written by hand: the tree lacks it. Only the root and the variant are kept.
 */
public final class LayoutBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  /** Confirm dialog. */
  public LayoutBinding(
      LinearLayout root,
      View first,
      View second,
      View third,
      View fourth,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  /** Picker dialog. */
  public LayoutBinding(
      LinearLayout root,
      View first,
      View second,
      int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
