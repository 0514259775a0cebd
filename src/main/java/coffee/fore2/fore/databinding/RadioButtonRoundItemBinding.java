/*
 * Wraps the inflated radio_button_round_item layout, holding the root ConstraintLayout plus a
 * nested ConstraintLayout, a radio button and a label. The inflate overloads inflate the layout
 * and delegate to bind. bind resolves the three children in order, stops at the first one missing
 * and reports it in a NullPointerException. Otherwise it returns a binding whose fields are all
 * non-null.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/radio_button_round_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class RadioButtonRoundItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout, found by its own id beneath the root and kept apart from the
   * private root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootViewRadioRound;

  @NonNull
  public final RadioButton radioButtonItem;

  @NonNull
  public final TextView itemLabel;

  private RadioButtonRoundItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootViewRadioRound,
      @NonNull RadioButton radioButtonItem,
      @NonNull TextView itemLabel) {
    this.rootView = rootView;
    this.rootViewRadioRound = rootViewRadioRound;
    this.radioButtonItem = radioButtonItem;
    this.itemLabel = itemLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonRoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonRoundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the parent only shapes layout parameters. The explicit addView below
    // runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.radio_button_round_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonRoundItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the constructor with id holding the failed lookup. If
    // root_view_radio_round is missing, neither radio_button_item nor item_label is searched, and
    // the message names root_view_radio_round.
    missingId: {
      id = R.id.root_view_radio_round;
      ConstraintLayout rootViewRadioRound = ViewBindings.findChildViewById(rootView, id);
      if (rootViewRadioRound == null) {
        break missingId;
      }

      id = R.id.radio_button_item;
      RadioButton radioButtonItem = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonItem == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException for any other root
      // type.
      return new RadioButtonRoundItemBinding((ConstraintLayout) rootView, rootViewRadioRound, radioButtonItem, itemLabel);
    }
    // getResourceName expands the numeric id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
