/*
 * Wraps the view tree of the inbox screen layout so callers reach its header bar, title text and
 * item list through typed fields instead of repeated lookups. Callers either inflate, which builds
 * the tree from R.layout.inbox_screen and then binds it, or call bind on a tree they already have.
 * Both paths end in bind, which finds every child before the private constructor stores them. A
 * binding does not change after construction and keeps the root it was built from.
 */
package coffee.fore2.fore.databinding;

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
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/inbox_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class InboxScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final TextView headerBarTitle;

  @NonNull
  public final RecyclerView inboxItemRecyclerView;

  private InboxScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull TextView headerBarTitle,
      @NonNull RecyclerView inboxItemRecyclerView) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.headerBarTitle = headerBarTitle;
    this.inboxItemRecyclerView = inboxItemRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InboxScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InboxScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout params; attachToParent true needs a non-null
    // parent, or addView below throws.
    View root = inflater.inflate(R.layout.inbox_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InboxScreenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this block it still holds the id that
    // was not found, and the message below names it.
    missingId: {
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.header_bar_title;
      TextView headerBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerBarTitle == null) {
        break missingId;
      }

      id = R.id.inbox_item_recycler_view;
      RecyclerView inboxItemRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (inboxItemRecyclerView == null) {
        break missingId;
      }

      return new InboxScreenBinding((ConstraintLayout) rootView, headerBar, headerBarTitle, inboxItemRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
