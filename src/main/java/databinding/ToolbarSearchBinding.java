/*
 * Exposes eight child views of the toolbar_search layout: a back button, a title, search and map
 * buttons, a search field with a clear button, and the two ConstraintLayouts toolbarContent and
 * searchLayout. inflate builds the tree and calls bind, which resolves all eight by id and keeps
 * them in public final fields with the ConstraintLayout root. If any one is absent, bind throws
 * instead of returning a partial binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/toolbar_search.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toolbarContent;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton mapButton;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final ImageButton clearButton;

  private ToolbarSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout toolbarContent,
      @NonNull ImageButton backButton,
      @NonNull TextView title,
      @NonNull ImageButton searchButton,
      @NonNull ImageButton mapButton,
      @NonNull ConstraintLayout searchLayout,
      @NonNull EditText searchField,
      @NonNull ImageButton clearButton) {
    this.rootView = rootView;
    this.toolbarContent = toolbarContent;
    this.backButton = backButton;
    this.title = title;
    this.searchButton = searchButton;
    this.mapButton = mapButton;
    this.searchLayout = searchLayout;
    this.searchField = searchField;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use parent's layout params without
    // adding the view. The addView call below does the attaching and fails on a null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. Because id is set before each lookup,
    // a break leaves it holding the missing view's id. For example, a layout lacking search_field
    // but with every earlier view reports search_field, even if clear_button is also gone.
    missingId: {
      id = R.id.toolbar_content;
      ConstraintLayout toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.map_button;
      ImageButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_field;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null. The cast throws ClassCastException
      // if rootView is not a ConstraintLayout.
      return new ToolbarSearchBinding((ConstraintLayout) rootView, toolbarContent, backButton, title, searchButton, mapButton, searchLayout, searchField, clearButton);
    }
    // getResourceName converts the numeric id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
