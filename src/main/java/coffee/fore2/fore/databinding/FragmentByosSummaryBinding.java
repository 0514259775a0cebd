/*
 * Binds the fragment_byos_summary layout into eleven typed views: a header, an image, subtitle and
 * price texts, a section divider, a RecyclerView, three ButtonIcon controls and two ButtonText
 * buttons. inflate produces the tree and delegates to bind, which finds each view under the root
 * in declaration order and builds the binding only when all are present. Any absent id aborts with
 * a NullPointerException naming that id, so callers never receive a partly filled binding.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.SectionDivider;

/**
 * Binding for layout/fragment_byos_summary.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentByosSummaryBinding implements ViewBinding {
  /**
   * Returned by getRoot; its type matches the cast applied to the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar header;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final SectionDivider sectionDivider;

  @NonNull
  public final RecyclerView additionalRecyclerView;

  @NonNull
  public final ButtonIcon minusButton;

  @NonNull
  public final ButtonIcon plusButton;

  @NonNull
  public final ButtonIcon trashButton;

  @NonNull
  public final ButtonText addToCartButton;

  @NonNull
  public final ButtonText orderButton;

  /**
   * Stores the views as given; only bind calls it, after checking each one is non-null.
   */
  private FragmentByosSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar header,
      @NonNull ImageView imageView,
      @NonNull TextView subtitleText,
      @NonNull TextView priceText,
      @NonNull SectionDivider sectionDivider,
      @NonNull RecyclerView additionalRecyclerView,
      @NonNull ButtonIcon minusButton,
      @NonNull ButtonIcon plusButton,
      @NonNull ButtonIcon trashButton,
      @NonNull ButtonText addToCartButton,
      @NonNull ButtonText orderButton) {
    this.rootView = rootView;
    this.header = header;
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.sectionDivider = sectionDivider;
    this.additionalRecyclerView = additionalRecyclerView;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.trashButton = trashButton;
    this.addToCartButton = addToCartButton;
    this.orderButton = orderButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  @NonNull
  public static FragmentByosSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentByosSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_byos_summary, parent, false);
    // Attaching manually keeps root pointing at the layout root, which bind expects; this step
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentByosSummaryBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress and is read only on the error path.
    int id;
    // Breaking out of this block skips the constructor; for example, if trash_button is absent,
    // the first eight lookups succeed, the ninth breaks with id equal to R.id.trash_button, and
    // the two button lookups after it never run.
    missingId: {
      id = R.id.header;
      HeaderBar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.section_divider;
      SectionDivider sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      id = R.id.additional_recycler_view;
      RecyclerView additionalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (additionalRecyclerView == null) {
        break missingId;
      }

      id = R.id.minus_button;
      ButtonIcon minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ButtonIcon plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      id = R.id.trash_button;
      ButtonIcon trashButton = ViewBindings.findChildViewById(rootView, id);
      if (trashButton == null) {
        break missingId;
      }

      id = R.id.add_to_cart_button;
      ButtonText addToCartButton = ViewBindings.findChildViewById(rootView, id);
      if (addToCartButton == null) {
        break missingId;
      }

      id = R.id.order_button;
      ButtonText orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      return new FragmentByosSummaryBinding((ConstraintLayout) rootView, header, imageView, subtitleText, priceText, sectionDivider, additionalRecyclerView, minusButton, plusButton, trashButton, addToCartButton, orderButton);
    }
    // Converts the stored id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
