/*
 * Binds one view_shipment_choice item: bind resolves nine child views by id and stores them with
 * the ConstraintLayout root. They are the outer CardView courierCardView, the ConstraintLayout
 * courierInfoText, the logo ImageView, the name, subtitle and detail texts, the price CardView
 * with its price text, and a RadioButton. inflate builds the tree and hands it to bind. bind
 * either returns a binding with every field set or throws, naming the first view it could not
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/view_shipment_choice.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ViewShipmentChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView courierCardView;

  @NonNull
  public final ConstraintLayout courierInfoText;

  @NonNull
  public final ImageView courierLogo;

  @NonNull
  public final TextView courierNameText;

  @NonNull
  public final TextView serviceSubtitle;

  @NonNull
  public final TextView courierDetailText;

  @NonNull
  public final CardView courierPriceContainer;

  @NonNull
  public final TextView courierPriceText;

  @NonNull
  public final RadioButton courierCheckButton;

  private ViewShipmentChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView courierCardView,
      @NonNull ConstraintLayout courierInfoText,
      @NonNull ImageView courierLogo,
      @NonNull TextView courierNameText,
      @NonNull TextView serviceSubtitle,
      @NonNull TextView courierDetailText,
      @NonNull CardView courierPriceContainer,
      @NonNull TextView courierPriceText,
      @NonNull RadioButton courierCheckButton) {
    this.rootView = rootView;
    this.courierCardView = courierCardView;
    this.courierInfoText = courierInfoText;
    this.courierLogo = courierLogo;
    this.courierNameText = courierNameText;
    this.serviceSubtitle = serviceSubtitle;
    this.courierDetailText = courierDetailText;
    this.courierPriceContainer = courierPriceContainer;
    this.courierPriceText = courierPriceText;
    this.courierCheckButton = courierCheckButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShipmentChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShipmentChoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attach set to false, parent gives layout params without adding the view. When
    // attachToParent is true, addView below attaches it, and parent must not be null.
    View root = inflater.inflate(R.layout.view_shipment_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShipmentChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor order and stop at the first null. id is assigned before each
    // lookup, so the break leaves it on the missing view.
    missingId: {
      id = R.id.courier_card_view;
      CardView courierCardView = ViewBindings.findChildViewById(rootView, id);
      if (courierCardView == null) {
        break missingId;
      }

      id = R.id.courier_info_text;
      ConstraintLayout courierInfoText = ViewBindings.findChildViewById(rootView, id);
      if (courierInfoText == null) {
        break missingId;
      }

      id = R.id.courier_logo;
      ImageView courierLogo = ViewBindings.findChildViewById(rootView, id);
      if (courierLogo == null) {
        break missingId;
      }

      id = R.id.courier_name_text;
      TextView courierNameText = ViewBindings.findChildViewById(rootView, id);
      if (courierNameText == null) {
        break missingId;
      }

      id = R.id.service_subtitle;
      TextView serviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceSubtitle == null) {
        break missingId;
      }

      id = R.id.courier_detail_text;
      TextView courierDetailText = ViewBindings.findChildViewById(rootView, id);
      if (courierDetailText == null) {
        break missingId;
      }

      id = R.id.courier_price_container;
      // courierPriceContainer and courierCardView are both CardViews but are bound by separate
      // ids, so each must exist on its own.
      CardView courierPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (courierPriceContainer == null) {
        break missingId;
      }

      id = R.id.courier_price_text;
      TextView courierPriceText = ViewBindings.findChildViewById(rootView, id);
      if (courierPriceText == null) {
        break missingId;
      }

      // The radio button is checked last, so its absence is reported only when all eight earlier
      // views exist.
      id = R.id.courier_check_button;
      RadioButton courierCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (courierCheckButton == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ViewShipmentChoiceBinding((ConstraintLayout) rootView, courierCardView, courierInfoText, courierLogo, courierNameText, serviceSubtitle, courierDetailText, courierPriceContainer, courierPriceText, courierCheckButton);
    }
    // Converts the failing id to its resource name. For example, a layout missing
    // courier_price_text but containing the seven views before it reports courier_price_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
