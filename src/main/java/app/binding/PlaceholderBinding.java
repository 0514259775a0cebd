package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by three rows that their adapters bind by hand: the inbox row (variant 4), the
 * BYOS product card (variant 2) and the cancel-survey row (variant 5). Written by hand: the tree
 * lacks it. Each variant fills only its own fields; the others stay null.
 */
public final class PlaceholderBinding implements ViewBinding {
  // Identifies which row built this binding.
  public final int variant;

  @NonNull
  private final ViewGroup rootLayout;

  // Variant 4: inbox row.
  public final View content;
  public final View date;
  public final View title;

  // Variant 2: BYOS product card.
  public final View byosMainItemName;
  public final View byosMainItemPhoto;
  public final View byosMainItemPrice;

  // Variant 5: survey row; rootView is the row's own layout.
  public final ConstraintLayout rootView;
  public final RadioButton modalSurveyItemRadio;
  public final TextView modalSurveyItemText;

  public PlaceholderBinding(
      ViewGroup root,
      View first,
      View second,
      View third,
      int variant) {
    this.variant = variant;
    this.rootLayout = root;
    this.content = variant == 4 ? first : null;
    this.date = variant == 4 ? second : null;
    this.title = variant == 4 ? third : null;
    this.byosMainItemName = variant == 2 ? first : null;
    this.byosMainItemPhoto = variant == 2 ? second : null;
    this.byosMainItemPrice = variant == 2 ? third : null;
    this.modalSurveyItemRadio = variant == 5 ? (RadioButton) first : null;
    this.modalSurveyItemText = variant == 5 ? (TextView) second : null;
    this.rootView = variant == 5 ? (ConstraintLayout) third : null;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
