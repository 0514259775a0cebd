/*
 * Maps the gopay_card layout, a ConstraintLayout root, onto six typed fields: a gopay label/value
 * TextView pair, a separator View, and a paylater LinearLayout with its own label/value pair.
 * inflate creates the tree and hands its root to bind. bind resolves the six ids in a fixed order
 * and constructs the binding only if all exist; otherwise it throws a NullPointerException naming
 * the first id it could not find. The constructor is private, so every instance comes from bind
 * and all fields are non-null.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/gopay_card.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class GopayCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView gopayLabel;

  @NonNull
  public final TextView gopayValue;

  /**
   * Typed as a plain View, so any view class found at R.id.separator is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * Found by its own id, like the two paylater text views. bind does not check that those text
   * views sit inside this container.
   */
  @NonNull
  public final LinearLayout paylaterContainer;

  @NonNull
  public final TextView paylaterLabel;

  @NonNull
  public final TextView paylaterValue;

  private GopayCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView gopayLabel,
      @NonNull TextView gopayValue,
      @NonNull View separator,
      @NonNull LinearLayout paylaterContainer,
      @NonNull TextView paylaterLabel,
      @NonNull TextView paylaterValue) {
    this.rootView = rootView;
    this.gopayLabel = gopayLabel;
    this.gopayValue = gopayValue;
    this.separator = separator;
    this.paylaterContainer = paylaterContainer;
    this.paylaterLabel = paylaterLabel;
    this.paylaterValue = paylaterValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is created detached, with no parent-derived layout params.
   */
  @NonNull
  public static GopayCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GopayCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so root is the layout's root and not parent. Attaching, if
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.gopay_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GopayCardBinding bind(@NonNull View rootView) {
    // id follows each lookup so the error names the missing view. For example, if gopay_label,
    // gopay_value and separator resolve but paylater_container does not, the message names
    // paylater_container and the last two ids are never looked up.
    int id;
    missingId: {
      id = R.id.gopay_label;
      TextView gopayLabel = ViewBindings.findChildViewById(rootView, id);
      if (gopayLabel == null) {
        break missingId;
      }

      id = R.id.gopay_value;
      TextView gopayValue = ViewBindings.findChildViewById(rootView, id);
      if (gopayValue == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.paylater_container;
      LinearLayout paylaterContainer = ViewBindings.findChildViewById(rootView, id);
      if (paylaterContainer == null) {
        break missingId;
      }

      id = R.id.paylater_label;
      TextView paylaterLabel = ViewBindings.findChildViewById(rootView, id);
      if (paylaterLabel == null) {
        break missingId;
      }

      id = R.id.paylater_value;
      TextView paylaterValue = ViewBindings.findChildViewById(rootView, id);
      if (paylaterValue == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new GopayCardBinding((ConstraintLayout) rootView, gopayLabel, gopayValue, separator, paylaterContainer, paylaterLabel, paylaterValue);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
