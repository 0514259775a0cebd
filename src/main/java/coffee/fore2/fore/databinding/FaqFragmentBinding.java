/*
 * Holds typed references to the thirteen child views of the faq_fragment layout, whose root must
 * be a ConstraintLayout. Callers either inflate the layout through one of the two inflate
 * overloads, which both end in bind, or hand an already inflated root to bind directly. bind looks
 * up each id under the root in a fixed order. It either returns a fully populated binding or
 * throws naming the first id it could not find, so every public field is non-null once an instance
 * exists.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.CustomPager;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.SearchBar;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout/faq_fragment.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FaqFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed only through getRoot so the ViewBinding
   * interface can return it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar headerBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView faqTitle;

  @NonNull
  public final SearchBar searchBar;

  @NonNull
  public final LinearLayout orderContainer;

  @NonNull
  public final TextView moreOrderText;

  @NonNull
  public final TabLayout orderTabLayout;

  @NonNull
  public final CustomPager orderViewPager;

  @NonNull
  public final FrameLayout orderEmptyView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final RecyclerView faqRecyclerView;

  @NonNull
  public final LinearLayout emptyViewGroup;

  @NonNull
  public final TextView emptyContactText;

  /**
   * Private so that instances only come from bind, which has already checked every view; the
   * constructor itself stores the references without checking them.
   */
  private FaqFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar headerBar,
      @NonNull NestedScrollView scrollView,
      @NonNull TextView faqTitle,
      @NonNull SearchBar searchBar,
      @NonNull LinearLayout orderContainer,
      @NonNull TextView moreOrderText,
      @NonNull TabLayout orderTabLayout,
      @NonNull CustomPager orderViewPager,
      @NonNull FrameLayout orderEmptyView,
      @NonNull RecyclerView groupRecyclerView,
      @NonNull RecyclerView faqRecyclerView,
      @NonNull LinearLayout emptyViewGroup,
      @NonNull TextView emptyContactText) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.scrollView = scrollView;
    this.faqTitle = faqTitle;
    this.searchBar = searchBar;
    this.orderContainer = orderContainer;
    this.moreOrderText = moreOrderText;
    this.orderTabLayout = orderTabLayout;
    this.orderViewPager = orderViewPager;
    this.orderEmptyView = orderEmptyView;
    this.groupRecyclerView = groupRecyclerView;
    this.faqRecyclerView = faqRecyclerView;
    this.emptyViewGroup = emptyViewGroup;
    this.emptyContactText = emptyContactText;
  }

  /**
   * Returns the root view that bind received, already narrowed to ConstraintLayout by the cast in
   * bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; use the
   * three-argument form when a parent is available.
   */
  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * directly.
   */
  @NonNull
  public static FaqFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while always using false for attachToRoot lets the inflater build layout
    // params for the parent without adding the view, and the returned value is the layout's own
    // root rather than the parent; attaching, if asked, happens just below.
    View root = inflater.inflate(R.layout.faq_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of faq_fragment or an equivalent tree whose root is a
   * ConstraintLayout; otherwise the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FaqFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out past the return and falls through to the error
    // path, so reaching the return means all thirteen lookups succeeded.
    missingId: {
      id = R.id.header_bar;
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none has the id; the result is cast to the declared type, so a view with this id but a
      // different class would throw ClassCastException instead.
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.faq_title;
      TextView faqTitle = ViewBindings.findChildViewById(rootView, id);
      if (faqTitle == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.order_container;
      LinearLayout orderContainer = ViewBindings.findChildViewById(rootView, id);
      if (orderContainer == null) {
        break missingId;
      }

      id = R.id.more_order_text;
      TextView moreOrderText = ViewBindings.findChildViewById(rootView, id);
      if (moreOrderText == null) {
        break missingId;
      }

      id = R.id.order_tab_layout;
      TabLayout orderTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderTabLayout == null) {
        break missingId;
      }

      id = R.id.order_view_pager;
      CustomPager orderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (orderViewPager == null) {
        break missingId;
      }

      id = R.id.order_empty_view;
      FrameLayout orderEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (orderEmptyView == null) {
        break missingId;
      }

      id = R.id.group_recycler_view;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.faq_recycler_view;
      RecyclerView faqRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (faqRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view_group;
      LinearLayout emptyViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.empty_contact_text;
      TextView emptyContactText = ViewBindings.findChildViewById(rootView, id);
      if (emptyContactText == null) {
        break missingId;
      }

      return new FaqFragmentBinding((ConstraintLayout) rootView, headerBar, scrollView, faqTitle, searchBar, orderContainer, moreOrderText, orderTabLayout, orderViewPager, orderEmptyView, groupRecyclerView, faqRecyclerView, emptyViewGroup, emptyContactText);
    }
    // Only reached after a break; getResourceName turns the numeric id into its full resource
    // name, so the message carries the id's name rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null contract of the fields; only the first
    // missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
