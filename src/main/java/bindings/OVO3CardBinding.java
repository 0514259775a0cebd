/*
 * Wraps a card layout with a ConstraintLayout root and four texts: a label and a value each for
 * cash and for points. inflate creates the layout and passes it to bind, which looks up the four
 * texts by id and throws on the first one absent.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/ovo3_card.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class OVO3CardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ovoCashLabel;

  @NonNull
  public final TextView ovoCashValue;

  @NonNull
  public final TextView ovoPointLabel;

  @NonNull
  public final TextView ovoPointValue;

  /**
   * Private, and bind calls it only once every text view is found.
   */
  private OVO3CardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ovoCashLabel,
      @NonNull TextView ovoCashValue,
      @NonNull TextView ovoPointLabel,
      @NonNull TextView ovoPointValue) {
    this.rootView = rootView;
    this.ovoCashLabel = ovoCashLabel;
    this.ovoCashValue = ovoCashValue;
    this.ovoPointLabel = ovoPointLabel;
    this.ovoPointValue = ovoPointValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OVO3CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OVO3CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater returns the card's root because attachToRoot is false. addView does any
    // attaching, so parent must be given when attachToParent is true.
    View root = inflater.inflate(R.layout.ovo3_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OVO3CardBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it holds the id of the first text not
    // found. For example, it holds the point label's id when both point texts are absent.
    missingId: {
      id = R.id.ovo_cash_label;
      TextView ovoCashLabel = ViewBindings.findChildViewById(rootView, id);
      if (ovoCashLabel == null) {
        break missingId;
      }

      id = R.id.ovo_cash_value;
      TextView ovoCashValue = ViewBindings.findChildViewById(rootView, id);
      if (ovoCashValue == null) {
        break missingId;
      }

      id = R.id.ovo_point_label;
      TextView ovoPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (ovoPointLabel == null) {
        break missingId;
      }

      id = R.id.ovo_point_value;
      TextView ovoPointValue = ViewBindings.findChildViewById(rootView, id);
      if (ovoPointValue == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the card's root is not a ConstraintLayout.
      return new OVO3CardBinding((ConstraintLayout) rootView, ovoCashLabel, ovoCashValue, ovoPointLabel, ovoPointValue);
    }
    // The message carries the full resource name of the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
