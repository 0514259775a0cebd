package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by LinearLayout-rooted layouts that their views bind by hand (pickup-only section
 * 17, checkout float 16, birth date picker 27). Written by hand: the tree lacks it. Only the root
 * and the variant are kept.
 */
public final class CoachMarkInfoBinding implements ViewBinding {
  // Identifies which layout built this binding.
  public final int variant;

  @NonNull
  private final LinearLayout rootView;

  public CoachMarkInfoBinding(LinearLayout root, View first, int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  public CoachMarkInfoBinding(
      LinearLayout root, View first, View second, int variant) {
    this.variant = variant;
    this.rootView = root;
  }

  public CoachMarkInfoBinding(
      LinearLayout root,
      View first,
      View second,
      View third,
      View fourth,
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
