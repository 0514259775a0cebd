/*
 * Holds typed references for the cross_selling_product_item layout: a ConstraintLayout root plus
 * seven descendants, one of them a nested ConstraintLayout found by the ID layout_root. inflate
 * creates the tree and passes it to bind, which can also wrap a tree inflated elsewhere. bind
 * looks the IDs up in field order and throws a NullPointerException naming the first one missing.
 * A returned binding therefore has every field non-null. The nested layoutRoot and the rootView
 * returned by getRoot are separate objects.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/cross_selling_product_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class CrossSellingProductItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * description, productAddButton and paymentMethodDetails are ImageViews, while buttonContainer,
   * error and paymentForm are TextViews. bind casts each lookup to these declared types, so
   * callers can use only the members of those types.
   */
  @NonNull
  public final ImageView description;

  @NonNull
  public final TextView buttonContainer;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView paymentForm;

  @NonNull
  public final ImageView productAddButton;

  @NonNull
  public final ImageView paymentMethodDetails;

  private CrossSellingProductItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutRoot,
      @NonNull ImageView description,
      @NonNull TextView buttonContainer,
      @NonNull TextView error,
      @NonNull TextView paymentForm,
      @NonNull ImageView productAddButton,
      @NonNull ImageView paymentMethodDetails) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.description = description;
    this.buttonContainer = buttonContainer;
    this.error = error;
    this.paymentForm = paymentForm;
    this.productAddButton = productAddButton;
    this.paymentMethodDetails = paymentMethodDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossSellingProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrossSellingProductItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with parent but not attaching yields layout params for parent, and the layout's
    // own root goes on to bind.
    View root = inflater.inflate(R.layout.cross_selling_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossSellingProductItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends each failed lookup to the throw, with id holding the ID that failed.
    // For example, if layout_root through error resolve but payment_form does not, the message
    // names payment_form.
    missingId: {
      id = R.id.layout_root;
      ConstraintLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.description;
      // The generic lookup takes ImageView from this assignment. If the view with this ID is of
      // another class, this line throws ClassCastException instead of returning null.
      ImageView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.button_container;
      TextView buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.payment_form;
      TextView paymentForm = ViewBindings.findChildViewById(rootView, id);
      if (paymentForm == null) {
        break missingId;
      }

      id = R.id.product_add_button;
      ImageView productAddButton = ViewBindings.findChildViewById(rootView, id);
      if (productAddButton == null) {
        break missingId;
      }

      id = R.id.payment_method_details;
      ImageView paymentMethodDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodDetails == null) {
        break missingId;
      }

      // The arguments follow field order, and the cast requires a ConstraintLayout root; otherwise
      // ClassCastException is thrown.
      return new CrossSellingProductItemBinding((ConstraintLayout) rootView, layoutRoot, description, buttonContainer, error, paymentForm, productAddButton, paymentMethodDetails);
    }
    // Reached only through a break, so the name is that of the first ID, in lookup order, without
    // a matching view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
