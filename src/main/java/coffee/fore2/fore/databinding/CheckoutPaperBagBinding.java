/*
 * Holds typed references to the views of the checkout_paper_bag layout, so callers can reach its
 * two texts, its switch and its overlay without repeated lookups. Callers get an instance from
 * inflate, which inflates the layout and passes the result to bind, or they call bind directly on
 * a tree inflated elsewhere. bind looks up each child ID in a fixed order and stops at the first
 * one it cannot find, throwing with that ID's resource name. It builds the binding only when all
 * four children are present, and the final fields keep the binding tied to that one view tree.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/checkout_paper_bag.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CheckoutPaperBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBagTitle;

  @NonNull
  public final TextView tvPaperBagAvailability;

  @NonNull
  public final Switch swPaperBag;

  /**
   * Declared as a plain View, so only View-level properties such as visibility or click listeners
   * are reachable through it.
   */
  @NonNull
  public final View vBagOverlay;

  private CheckoutPaperBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvBagTitle,
      @NonNull TextView tvPaperBagAvailability,
      @NonNull Switch swPaperBag,
      @NonNull View vBagOverlay) {
    this.rootView = rootView;
    this.tvBagTitle = tvBagTitle;
    this.tvPaperBagAvailability = tvPaperBagAvailability;
    this.swPaperBag = swPaperBag;
    this.vBagOverlay = vBagOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaperBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckoutPaperBagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params suited to
    // parent without adding the view. The optional add comes in the next step, so bind still
    // receives the layout's own root and not parent.
    View root = inflater.inflate(R.layout.checkout_paper_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaperBagBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block straight to the throw below, while id still
    // holds the ID that was just tried. For example, if tv_bag_title resolves but
    // tv_paper_bag_availability does not, the message names tv_paper_bag_availability.
    missingId: {
      id = R.id.tv_bag_title;
      TextView tvBagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBagTitle == null) {
        break missingId;
      }

      id = R.id.tv_paper_bag_availability;
      TextView tvPaperBagAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperBagAvailability == null) {
        break missingId;
      }

      id = R.id.sw_paper_bag;
      Switch swPaperBag = ViewBindings.findChildViewById(rootView, id);
      if (swPaperBag == null) {
        break missingId;
      }

      id = R.id.v_bag_overlay;
      View vBagOverlay = ViewBindings.findChildViewById(rootView, id);
      if (vBagOverlay == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout; a root of any other class
      // throws ClassCastException here.
      return new CheckoutPaperBagBinding((ConstraintLayout) rootView, tvBagTitle, tvPaperBagAvailability, swPaperBag, vBagOverlay);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
