/*
 * Binds the fragment_address_list layout, whose root is a SwipeRefreshLayout rather than a
 * ConstraintLayout. Under it are a HeaderBarSeamless, two FrameLayout containers, two
 * RecyclerViews, a PlaceholderEmptyContent and five ComposeViews, each an Android view that hosts
 * Compose content. inflate builds the tree, and bind resolves all eleven views in order before the
 * private constructor stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;

/**
 * Binding for layout/fragment_address_list.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentAddressListBinding implements ViewBinding {
  /**
   * Typed as SwipeRefreshLayout, so getRoot returns it as one and callers can use its refresh
   * methods without a cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerBar;

  @NonNull
  public final ComposeView composeViewBottom;

  @NonNull
  public final FrameLayout containerContent;

  @NonNull
  public final RecyclerView recyclerviewAddressList;

  @NonNull
  public final ComposeView viewAddAddress;

  @NonNull
  public final FrameLayout containerEmpty;

  @NonNull
  public final ComposeView noAddressField;

  @NonNull
  public final PlaceholderEmptyContent noAddressSelected;

  @NonNull
  public final RecyclerView recyclerviewAddressSelection;

  @NonNull
  public final ComposeView notFoundAddress;

  @NonNull
  public final ComposeView loadingView;

  /**
   * Five ComposeView and two RecyclerView parameters share types, so their order must match the
   * call in bind; the compiler would not catch a swap.
   */
  private FragmentAddressListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull HeaderBarSeamless headerBar,
      @NonNull ComposeView composeViewBottom,
      @NonNull FrameLayout containerContent,
      @NonNull RecyclerView recyclerviewAddressList,
      @NonNull ComposeView viewAddAddress,
      @NonNull FrameLayout containerEmpty,
      @NonNull ComposeView noAddressField,
      @NonNull PlaceholderEmptyContent noAddressSelected,
      @NonNull RecyclerView recyclerviewAddressSelection,
      @NonNull ComposeView notFoundAddress,
      @NonNull ComposeView loadingView) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.composeViewBottom = composeViewBottom;
    this.containerContent = containerContent;
    this.recyclerviewAddressList = recyclerviewAddressList;
    this.viewAddAddress = viewAddAddress;
    this.containerEmpty = containerEmpty;
    this.noAddressField = noAddressField;
    this.noAddressSelected = noAddressSelected;
    this.recyclerviewAddressSelection = recyclerviewAddressSelection;
    this.notFoundAddress = notFoundAddress;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent and nothing is added, so the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddressListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is forced false, so a given parent only shapes layout params. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_address_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddressListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path can name it.
    int id;
    missingId: {
      // header_bar is also used by FilterOrderHistoryBinding with a HeaderBar type. Here the
      // assignment expects HeaderBarSeamless, and the search stays inside this root.
      id = R.id.header_bar;
      HeaderBarSeamless headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.compose_view_bottom;
      ComposeView composeViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeViewBottom == null) {
        break missingId;
      }

      id = R.id.container_content;
      FrameLayout containerContent = ViewBindings.findChildViewById(rootView, id);
      if (containerContent == null) {
        break missingId;
      }

      id = R.id.recyclerview_address_list;
      RecyclerView recyclerviewAddressList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAddressList == null) {
        break missingId;
      }

      // The ComposeView lookups only find the host views; this binding sets no Compose content on
      // them.
      id = R.id.view_add_address;
      ComposeView viewAddAddress = ViewBindings.findChildViewById(rootView, id);
      if (viewAddAddress == null) {
        break missingId;
      }

      id = R.id.container_empty;
      FrameLayout containerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (containerEmpty == null) {
        break missingId;
      }

      id = R.id.no_address_field;
      ComposeView noAddressField = ViewBindings.findChildViewById(rootView, id);
      if (noAddressField == null) {
        break missingId;
      }

      id = R.id.no_address_selected;
      PlaceholderEmptyContent noAddressSelected = ViewBindings.findChildViewById(rootView, id);
      if (noAddressSelected == null) {
        break missingId;
      }

      // recyclerview_address_selection is a second RecyclerView, told apart from
      // recyclerview_address_list only by id.
      id = R.id.recyclerview_address_selection;
      RecyclerView recyclerviewAddressSelection = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewAddressSelection == null) {
        break missingId;
      }

      id = R.id.not_found_address;
      ComposeView notFoundAddress = ViewBindings.findChildViewById(rootView, id);
      if (notFoundAddress == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ComposeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root cast is to SwipeRefreshLayout, so the layout's root element must be one or this
      // throws ClassCastException.
      return new FragmentAddressListBinding((SwipeRefreshLayout) rootView, headerBar, composeViewBottom, containerContent, recyclerviewAddressList, viewAddAddress, containerEmpty, noAddressField, noAddressSelected, recyclerviewAddressSelection, notFoundAddress, loadingView);
    }
    // Reached only by a break. For example, if loading_view is absent but all the others exist,
    // the message ends with id/loading_view, since it is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
