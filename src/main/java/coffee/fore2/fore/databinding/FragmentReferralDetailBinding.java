/*
 * Binds fragment_referral_detail so callers get its seamless header bar, share card, nested scroll
 * view and two RecyclerViews as final fields. Inflation always goes through bind. bind resolves
 * the five ids in declaration order and builds the binding only if each lookup finds a view. The
 * first failure throws a NullPointerException carrying that id's resource name.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/fragment_referral_detail.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentReferralDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerBarRoot;

  @NonNull
  public final CardView share;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * categories and list share the RecyclerView type and are told apart only by their ids, so
   * swapping the ids in the layout would silently swap which list each field drives.
   */
  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final RecyclerView list;

  private FragmentReferralDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerBarRoot,
      @NonNull CardView share,
      @NonNull NestedScrollView scroll,
      @NonNull RecyclerView categories,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.headerBarRoot = headerBarRoot;
    this.share = share;
    this.scroll = scroll;
    this.categories = categories;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the next step, so the view handed to bind is always the layout's own
    // ConstraintLayout and never the parent.
    View root = inflater.inflate(R.layout.fragment_referral_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups search beneath rootView through ViewBindings.findChildViewById, so the root's own id
    // is never matched, and a root that is not a ViewGroup makes the first lookup fail.
    missingId: {
      id = R.id.header_bar_root;
      HeaderBarSeamless headerBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (headerBarRoot == null) {
        break missingId;
      }

      id = R.id.share;
      CardView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      // R.id.list is also bound as a ListView by FragmentRegionBinding; ids are shared across
      // layouts, so the expected class comes from this variable, not from the id.
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new FragmentReferralDetailBinding((ConstraintLayout) rootView, headerBarRoot, share, scroll, categories, list);
    }
    // id still holds the last identifier tried, which is the one that failed; for example, an
    // absent share card stops the search right after the header lookup and reports share.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
