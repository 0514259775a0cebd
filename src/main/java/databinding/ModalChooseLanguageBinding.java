/*
 * Wraps the language chooser sheet, with a title text, a RecyclerView and a select ButtonText. The
 * inflate overloads inflate the layout and forward it to bind. bind looks up the three ids in
 * order under the root and returns a binding holding all of them, or it throws naming the first id
 * it could not find. bind only finds the views; it sets no adapter or listener on them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;

/**
 * Binding for layout/modal_choose_language.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ModalChooseLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modalBottomTitle;

  /**
   * The list view is exposed as it was found; it has no adapter or layout manager until the caller
   * attaches them.
   */
  @NonNull
  public final RecyclerView countryRecView;

  @NonNull
  public final ButtonText selectCountryButton;

  private ModalChooseLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modalBottomTitle,
      @NonNull RecyclerView countryRecView,
      @NonNull ButtonText selectCountryButton) {
    this.rootView = rootView;
    this.modalBottomTitle = modalBottomTitle;
    this.countryRecView = countryRecView;
    this.selectCountryButton = selectCountryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModalChooseLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so the root is detached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModalChooseLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated without being attached. The addView below runs only when attachToParent
    // is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.modal_choose_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModalChooseLanguageBinding bind(@NonNull View rootView) {
    // If country_rec_view is the first id missing, the title is found, the break fires there, and
    // select_country_button is never searched.
    int id;
    missingId: {
      id = R.id.modal_bottom_title;
      TextView modalBottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalBottomTitle == null) {
        break missingId;
      }

      id = R.id.country_rec_view;
      RecyclerView countryRecView = ViewBindings.findChildViewById(rootView, id);
      if (countryRecView == null) {
        break missingId;
      }

      id = R.id.select_country_button;
      ButtonText selectCountryButton = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new ModalChooseLanguageBinding((ConstraintLayout) rootView, modalBottomTitle, countryRecView, selectCountryButton);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
