/*
 * Binds the save address layout: a check box, a divider, three option cards each with its own text
 * view, and a rounded text input for the address name. Both inflate overloads inflate
 * R.layout.layout_save_address and call bind, which resolves the nine children in a fixed order
 * and builds the binding only if none is missing. Each option card and its text are separate
 * fields, so callers address card and label independently, for example saveAddressOption2 with
 * saveAddressOptionText2.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.InputTextRounded;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/layout_save_address.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class LayoutSaveAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox saveAddressCheckBox;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View saveAddressDivider;

  @NonNull
  public final MaterialCardView saveAddressOption1;

  @NonNull
  public final TextView saveAddressOptionText1;

  @NonNull
  public final MaterialCardView saveAddressOption2;

  @NonNull
  public final TextView saveAddressOptionText2;

  @NonNull
  public final MaterialCardView saveAddressOption3;

  @NonNull
  public final TextView saveAddressOptionText3;

  @NonNull
  public final InputTextRounded saveAddressName;

  private LayoutSaveAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox saveAddressCheckBox,
      @NonNull View saveAddressDivider,
      @NonNull MaterialCardView saveAddressOption1,
      @NonNull TextView saveAddressOptionText1,
      @NonNull MaterialCardView saveAddressOption2,
      @NonNull TextView saveAddressOptionText2,
      @NonNull MaterialCardView saveAddressOption3,
      @NonNull TextView saveAddressOptionText3,
      @NonNull InputTextRounded saveAddressName) {
    this.rootView = rootView;
    this.saveAddressCheckBox = saveAddressCheckBox;
    this.saveAddressDivider = saveAddressDivider;
    this.saveAddressOption1 = saveAddressOption1;
    this.saveAddressOptionText1 = saveAddressOptionText1;
    this.saveAddressOption2 = saveAddressOption2;
    this.saveAddressOptionText2 = saveAddressOptionText2;
    this.saveAddressOption3 = saveAddressOption3;
    this.saveAddressOptionText3 = saveAddressOptionText3;
    this.saveAddressName = saveAddressName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSaveAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated ConstraintLayout root rather than the parent, which
    // is what bind casts; a non-null parent still shapes its layout params.
    View root = inflater.inflate(R.layout.layout_save_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSaveAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching and breaks on null, so the throw below names the first
    // absent view in this order and the remaining lookups are skipped.
    missingId: {
      id = R.id.save_address_check_box;
      CheckBox saveAddressCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressCheckBox == null) {
        break missingId;
      }

      id = R.id.save_address_divider;
      // Because the target is declared as View, this lookup accepts a view of any class with this
      // id, so it can fail only by absence, not by type.
      View saveAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressDivider == null) {
        break missingId;
      }

      id = R.id.save_address_option1;
      MaterialCardView saveAddressOption1 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOption1 == null) {
        break missingId;
      }

      id = R.id.save_address_option_text1;
      TextView saveAddressOptionText1 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOptionText1 == null) {
        break missingId;
      }

      id = R.id.save_address_option2;
      MaterialCardView saveAddressOption2 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOption2 == null) {
        break missingId;
      }

      id = R.id.save_address_option_text2;
      TextView saveAddressOptionText2 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOptionText2 == null) {
        break missingId;
      }

      id = R.id.save_address_option3;
      MaterialCardView saveAddressOption3 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOption3 == null) {
        break missingId;
      }

      id = R.id.save_address_option_text3;
      TextView saveAddressOptionText3 = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressOptionText3 == null) {
        break missingId;
      }

      id = R.id.save_address_name;
      // InputTextRounded comes from the app's uiparts package; the lookup casts to it, so a view
      // with this id of another class throws ClassCastException.
      InputTextRounded saveAddressName = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressName == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with each card directly before its text;
      // swapping two arguments of the same type would still compile, so this order must match the
      // parameters.
      return new LayoutSaveAddressBinding((ConstraintLayout) rootView, saveAddressCheckBox, saveAddressDivider, saveAddressOption1, saveAddressOptionText1, saveAddressOption2, saveAddressOptionText2, saveAddressOption3, saveAddressOptionText3, saveAddressName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
