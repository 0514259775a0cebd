/*
 * Binds the login text input layout, exposing its title, country-code selector card and text, the
 * edit field, two icons, a counter and a bottom information line as typed fields. Both inflate
 * overloads build the tree from R.layout.input_text_loginv2 and hand the root to bind. bind looks
 * up all eight children in declaration order and stops at the first one absent. The private
 * constructor runs only when every lookup succeeds, so a returned binding never has a null field.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/input_text_loginv2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class InputTextLoginv2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final CardView selector;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView counter;

  @NonNull
  public final TextView bottomInformation;

  private InputTextLoginv2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView title,
      @NonNull CardView selector,
      @NonNull TextView countryCode,
      @NonNull EditText input,
      @NonNull ImageView icon,
      @NonNull ImageView rightIcon,
      @NonNull TextView counter,
      @NonNull TextView bottomInformation) {
    this.rootView = rootView;
    this.title = title;
    this.selector = selector;
    this.countryCode = countryCode;
    this.input = input;
    this.icon = icon;
    this.rightIcon = rightIcon;
    this.counter = counter;
    this.bottomInformation = bottomInformation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextLoginv2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextLoginv2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent while
    // returning the inflated root itself; adding it afterwards keeps the returned view the one
    // bind expects.
    View root = inflater.inflate(R.layout.input_text_loginv2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextLoginv2Binding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out past the return, leaving id set to the
    // view that was missing. If two views are absent, say icon and counter, only icon is reported,
    // because the lookups run in order.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.selector;
      CardView selector = ViewBindings.findChildViewById(rootView, id);
      if (selector == null) {
        break missingId;
      }

      id = R.id.country_code;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.bottom_information;
      TextView bottomInformation = ViewBindings.findChildViewById(rootView, id);
      if (bottomInformation == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all children are found; a root of another
      // type throws ClassCastException here instead of the missing-view error.
      return new InputTextLoginv2Binding((ConstraintLayout) rootView, title, selector, countryCode, input, icon, rightIcon, counter, bottomInformation);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the exception text
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
