/*
 * Exposes the header_bar_v2 layout, a ConstraintLayout root, through four typed children: left and
 * right FrameLayouts, a CardView and a title TextView. Both inflate overloads inflate the layout
 * and delegate to bind. bind resolves b_toolbar_left, c_left_card, b_toolbar_title and
 * b_toolbar_right in that order. A binding is built only when all four are present; the first
 * absent id ends the lookups and is reported in a NullPointerException.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/header_bar_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class HeaderBarV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bToolbarLeft;

  /**
   * Looked up by its own id from the root. bind does not require it to sit inside bToolbarLeft.
   */
  @NonNull
  public final CardView cLeftCard;

  @NonNull
  public final TextView bToolbarTitle;

  @NonNull
  public final FrameLayout bToolbarRight;

  private HeaderBarV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bToolbarLeft,
      @NonNull CardView cLeftCard,
      @NonNull TextView bToolbarTitle,
      @NonNull FrameLayout bToolbarRight) {
    this.rootView = rootView;
    this.bToolbarLeft = bToolbarLeft;
    this.cLeftCard = cLeftCard;
    this.bToolbarTitle = bToolbarTitle;
    this.bToolbarRight = bToolbarRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: no layout params come from a parent, and nothing is attached.
   */
  @NonNull
  public static HeaderBarV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderBarV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the next step so that the inflated root, not parent, is bound.
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_bar_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderBarV2Binding bind(@NonNull View rootView) {
    // For example, if b_toolbar_left is found but c_left_card is not, the block exits with id set
    // to R.id.c_left_card, and the title and right lookups are skipped.
    int id;
    missingId: {
      id = R.id.b_toolbar_left;
      FrameLayout bToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (bToolbarLeft == null) {
        break missingId;
      }

      id = R.id.c_left_card;
      CardView cLeftCard = ViewBindings.findChildViewById(rootView, id);
      if (cLeftCard == null) {
        break missingId;
      }

      id = R.id.b_toolbar_title;
      TextView bToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (bToolbarTitle == null) {
        break missingId;
      }

      id = R.id.b_toolbar_right;
      FrameLayout bToolbarRight = ViewBindings.findChildViewById(rootView, id);
      if (bToolbarRight == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a ConstraintLayout.
      return new HeaderBarV2Binding((ConstraintLayout) rootView, bToolbarLeft, cLeftCard, bToolbarTitle, bToolbarRight);
    }
    // The resource name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
