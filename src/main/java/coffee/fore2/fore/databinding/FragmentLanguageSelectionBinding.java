/*
 * Binds the fragment_language_selection layout, rooted at a ConstraintLayout, to typed references
 * for its HeaderBar, RecyclerView and ButtonText. Callers either use one of the two inflate
 * overloads or pass an existing tree straight to bind; both paths end in bind. bind looks up the
 * three ids one by one and constructs the binding only after all of them succeed, so an instance
 * never carries a null view.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_language_selection.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final RecyclerView radioItemListView;

  @NonNull
  public final ButtonText confirmButton;

  private FragmentLanguageSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull RecyclerView radioItemListView,
      @NonNull ButtonText confirmButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.radioItemListView = radioItemListView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not derived
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false so layout params come from it. attachToParent
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.radio_item_list_view;
      // The generic lookup result is cast to RecyclerView on assignment. A view with this id but
      // another class throws ClassCastException instead of the missing-view error.
      RecyclerView radioItemListView = ViewBindings.findChildViewById(rootView, id);
      if (radioItemListView == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      ButtonText confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // This cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new FragmentLanguageSelectionBinding((ConstraintLayout) rootView, headerBar, radioItemListView, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
