/*
 * Wraps the subscription_confirm_dialog layout in a typed object: a FrameLayout root over thirteen
 * children. They include nested containers (bsvc, main, a NestedScrollView), a RecyclerView, an
 * EditText, three MaterialCardViews, four TextViews and a ProgressBar. The inflate overloads build
 * the tree and pass it to bind, which looks up the thirteen children by ID in declaration order
 * and builds the binding only when every one is present. The first absent child ends binding with
 * a NullPointerException naming that resource, so dropping or renaming any of these IDs in the
 * layout breaks every call to inflate or bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/subscription_confirm_dialog.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SubscriptionConfirmDialogBinding implements ViewBinding {
  /**
   * The root is a FrameLayout separate from bsvc, which is another FrameLayout found inside it by
   * ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bsvc;

  /**
   * Found by ID like the other children; it is a ConstraintLayout below the root, not the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView settingsAboutText;

  @NonNull
  public final RecyclerView descriptionList;

  @NonNull
  public final MaterialCardView aboutDescription;

  /**
   * The EditText and the counter TextView are separate fields. Nothing in this binding links them,
   * so any counting is left to code that uses the fields.
   */
  @NonNull
  public final EditText descriptionInput;

  @NonNull
  public final TextView descriptionCounterText;

  @NonNull
  public final MaterialCardView twoLabelTwoButtonConfirmCard;

  @NonNull
  public final TextView twoLabelTwoButtonConfirmText;

  @NonNull
  public final MaterialCardView twoLabelTwoButtonActionCard;

  @NonNull
  public final TextView twoLabelTwoButtonStatusText;

  /**
   * The field name follows the ID two_text1_action_text_value_two_label_action_progress as it
   * stands. Renaming only the field would not change what bind looks up.
   */
  @NonNull
  public final ProgressBar twoText1ActionTextValueTwoLabelActionProgress;

  /**
   * Parameters follow the lookup order in bind, thirteen children after the root, and are stored
   * unchanged.
   */
  private SubscriptionConfirmDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bsvc,
      @NonNull ConstraintLayout main,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView settingsAboutText,
      @NonNull RecyclerView descriptionList,
      @NonNull MaterialCardView aboutDescription,
      @NonNull EditText descriptionInput,
      @NonNull TextView descriptionCounterText,
      @NonNull MaterialCardView twoLabelTwoButtonConfirmCard,
      @NonNull TextView twoLabelTwoButtonConfirmText,
      @NonNull MaterialCardView twoLabelTwoButtonActionCard,
      @NonNull TextView twoLabelTwoButtonStatusText,
      @NonNull ProgressBar twoText1ActionTextValueTwoLabelActionProgress) {
    this.rootView = rootView;
    this.bsvc = bsvc;
    this.main = main;
    this.scrollView = scrollView;
    this.settingsAboutText = settingsAboutText;
    this.descriptionList = descriptionList;
    this.aboutDescription = aboutDescription;
    this.descriptionInput = descriptionInput;
    this.descriptionCounterText = descriptionCounterText;
    this.twoLabelTwoButtonConfirmCard = twoLabelTwoButtonConfirmCard;
    this.twoLabelTwoButtonConfirmText = twoLabelTwoButtonConfirmText;
    this.twoLabelTwoButtonActionCard = twoLabelTwoButtonActionCard;
    this.twoLabelTwoButtonStatusText = twoLabelTwoButtonStatusText;
    this.twoText1ActionTextValueTwoLabelActionProgress = twoText1ActionTextValueTwoLabelActionProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscriptionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape layout params without joining the tree.
    // The addView below joins only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.subscription_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Thirteen lookups share this block's single error exit. If description_input is absent, the
    // six lookups before it succeed, id is left at R.id.description_input and none of the six
    // after it is tried.
    missingId: {
      id = R.id.bsvc;
      FrameLayout bsvc = ViewBindings.findChildViewById(rootView, id);
      if (bsvc == null) {
        break missingId;
      }

      id = R.id.main;
      ConstraintLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.settings_about_text;
      TextView settingsAboutText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAboutText == null) {
        break missingId;
      }

      id = R.id.description_list;
      RecyclerView descriptionList = ViewBindings.findChildViewById(rootView, id);
      if (descriptionList == null) {
        break missingId;
      }

      id = R.id.about_description;
      MaterialCardView aboutDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutDescription == null) {
        break missingId;
      }

      id = R.id.description_input;
      EditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = R.id.description_counter_text;
      TextView descriptionCounterText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionCounterText == null) {
        break missingId;
      }

      id = R.id.two_label_two_button_confirm_card;
      MaterialCardView twoLabelTwoButtonConfirmCard = ViewBindings.findChildViewById(rootView, id);
      if (twoLabelTwoButtonConfirmCard == null) {
        break missingId;
      }

      id = R.id.two_label_two_button_confirm_text;
      TextView twoLabelTwoButtonConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (twoLabelTwoButtonConfirmText == null) {
        break missingId;
      }

      id = R.id.two_label_two_button_action_card;
      MaterialCardView twoLabelTwoButtonActionCard = ViewBindings.findChildViewById(rootView, id);
      if (twoLabelTwoButtonActionCard == null) {
        break missingId;
      }

      id = R.id.two_label_two_button_status_text;
      TextView twoLabelTwoButtonStatusText = ViewBindings.findChildViewById(rootView, id);
      if (twoLabelTwoButtonStatusText == null) {
        break missingId;
      }

      id = R.id.two_text1_action_text_value_two_label_action_progress;
      ProgressBar twoText1ActionTextValueTwoLabelActionProgress = ViewBindings.findChildViewById(rootView, id);
      if (twoText1ActionTextValueTwoLabelActionProgress == null) {
        break missingId;
      }

      // The cast needs the root to be a FrameLayout; only here are all thirteen children known to
      // be non-null.
      return new SubscriptionConfirmDialogBinding((FrameLayout) rootView, bsvc, main, scrollView, settingsAboutText, descriptionList, aboutDescription, descriptionInput, descriptionCounterText, twoLabelTwoButtonConfirmCard, twoLabelTwoButtonConfirmText, twoLabelTwoButtonActionCard, twoLabelTwoButtonStatusText, twoText1ActionTextValueTwoLabelActionProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full name from getResourceName, such as one ending in
    // id/description_input, so the failing ID can be read straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
