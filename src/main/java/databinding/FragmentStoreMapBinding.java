/*
 * Binds the store-map layout: a map view with a recenter button, card views with store detail
 * texts and a select button, a search area with a results list and an empty placeholder, an
 * info-flags view and a header. Both inflate overloads hand the inflated root to bind. bind checks
 * twenty IDs in a fixed order and calls the private constructor only when all are found. The first
 * missing ID ends the checks with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;
import coffee.fore2.fore.uiparts.SearchBar;
import coffee.fore2.fore.uiparts.StoreListInfoFlags;
import com.google.android.gms.maps.MapView;

/**
 * Binding for layout/fragment_store_map.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentStoreMapBinding implements ViewBinding {
  /**
   * Root passed to bind. It is cast to ConstraintLayout only after all twenty lookups succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchBar searchBar;

  /**
   * A Google Maps MapView, which expects its host to forward lifecycle calls to it. This binding
   * only finds the view and does nothing else with it.
   */
  @NonNull
  public final MapView mapView;

  /**
   * Looked up right after mapView, so a layout lacking both reports map_view.
   */
  @NonNull
  public final ConstraintLayout mapLayout;

  @NonNull
  public final ButtonIcon recenterButton;

  @NonNull
  public final CardView storeCard;

  @NonNull
  public final ImageView storeIcon;

  @NonNull
  public final TextView storeDistanceText;

  @NonNull
  public final TextView storeNameText;

  @NonNull
  public final CardView searchCardView;

  @NonNull
  public final TextView storeStatusText;

  @NonNull
  public final TextView storeTitleText;

  @NonNull
  public final TextView storeScheduleText;

  @NonNull
  public final TextView storeAddressText;

  @NonNull
  public final ButtonText storeSelectButton;

  @NonNull
  public final CardView bottomCardView;

  @NonNull
  public final FrameLayout searchContainer;

  @NonNull
  public final PlaceholderEmptyContent searchEmptyView;

  /**
   * Found but not configured: no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final StoreListInfoFlags storeListInfoFlags;

  @NonNull
  public final HeaderBar headerBar;

  /**
   * Private, so bind is the only caller. The arguments follow bind's lookup order and are stored
   * without checks.
   */
  private FragmentStoreMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBar searchBar,
      @NonNull MapView mapView,
      @NonNull ConstraintLayout mapLayout,
      @NonNull ButtonIcon recenterButton,
      @NonNull CardView storeCard,
      @NonNull ImageView storeIcon,
      @NonNull TextView storeDistanceText,
      @NonNull TextView storeNameText,
      @NonNull CardView searchCardView,
      @NonNull TextView storeStatusText,
      @NonNull TextView storeTitleText,
      @NonNull TextView storeScheduleText,
      @NonNull TextView storeAddressText,
      @NonNull ButtonText storeSelectButton,
      @NonNull CardView bottomCardView,
      @NonNull FrameLayout searchContainer,
      @NonNull PlaceholderEmptyContent searchEmptyView,
      @NonNull RecyclerView searchRecyclerView,
      @NonNull StoreListInfoFlags storeListInfoFlags,
      @NonNull HeaderBar headerBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
    this.mapView = mapView;
    this.mapLayout = mapLayout;
    this.recenterButton = recenterButton;
    this.storeCard = storeCard;
    this.storeIcon = storeIcon;
    this.storeDistanceText = storeDistanceText;
    this.storeNameText = storeNameText;
    this.searchCardView = searchCardView;
    this.storeStatusText = storeStatusText;
    this.storeTitleText = storeTitleText;
    this.storeScheduleText = storeScheduleText;
    this.storeAddressText = storeAddressText;
    this.storeSelectButton = storeSelectButton;
    this.bottomCardView = bottomCardView;
    this.searchContainer = searchContainer;
    this.searchEmptyView = searchEmptyView;
    this.searchRecyclerView = searchRecyclerView;
    this.storeListInfoFlags = storeListInfoFlags;
    this.headerBar = headerBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never allowed to attach; parent is passed only for layout parameters. A true
   * attachToParent needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static FragmentStoreMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_store_map, parent, false);
    if (attachToParent) {
      // Done before bind, so a missing view is reported after the root is already inside parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStoreMapBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID that failed.
    int id;
    missingId: {
      // Each step sets id before searching rootView's descendants. For example, if
      // store_select_button is absent, the thirteen earlier lookups pass and id is left at
      // R.id.store_select_button when the break happens. bottom_card_view and the later IDs are
      // never checked, and the message names store_select_button.
      id = R.id.search_bar;
      SearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_layout;
      ConstraintLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      ButtonIcon recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.store_card;
      CardView storeCard = ViewBindings.findChildViewById(rootView, id);
      if (storeCard == null) {
        break missingId;
      }

      id = R.id.store_icon;
      ImageView storeIcon = ViewBindings.findChildViewById(rootView, id);
      if (storeIcon == null) {
        break missingId;
      }

      id = R.id.store_distance_text;
      TextView storeDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (storeDistanceText == null) {
        break missingId;
      }

      id = R.id.store_name_text;
      TextView storeNameText = ViewBindings.findChildViewById(rootView, id);
      if (storeNameText == null) {
        break missingId;
      }

      id = R.id.search_card_view;
      CardView searchCardView = ViewBindings.findChildViewById(rootView, id);
      if (searchCardView == null) {
        break missingId;
      }

      id = R.id.store_status_text;
      TextView storeStatusText = ViewBindings.findChildViewById(rootView, id);
      if (storeStatusText == null) {
        break missingId;
      }

      id = R.id.store_title_text;
      TextView storeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (storeTitleText == null) {
        break missingId;
      }

      id = R.id.store_schedule_text;
      TextView storeScheduleText = ViewBindings.findChildViewById(rootView, id);
      if (storeScheduleText == null) {
        break missingId;
      }

      id = R.id.store_address_text;
      TextView storeAddressText = ViewBindings.findChildViewById(rootView, id);
      if (storeAddressText == null) {
        break missingId;
      }

      id = R.id.store_select_button;
      ButtonText storeSelectButton = ViewBindings.findChildViewById(rootView, id);
      if (storeSelectButton == null) {
        break missingId;
      }

      id = R.id.bottom_card_view;
      CardView bottomCardView = ViewBindings.findChildViewById(rootView, id);
      if (bottomCardView == null) {
        break missingId;
      }

      id = R.id.search_container;
      FrameLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.search_empty_view;
      PlaceholderEmptyContent searchEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyView == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.store_list_info_flags;
      StoreListInfoFlags storeListInfoFlags = ViewBindings.findChildViewById(rootView, id);
      if (storeListInfoFlags == null) {
        break missingId;
      }

      // Checked last, so it is reported as missing only when every other required view is present.
      id = R.id.header_bar;
      HeaderBar headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      // Reached only when all twenty views were found. The root cast happens here, after every
      // lookup.
      return new FragmentStoreMapBinding((ConstraintLayout) rootView, searchBar, mapView, mapLayout, recenterButton, storeCard, storeIcon, storeDistanceText, storeNameText, searchCardView, storeStatusText, storeTitleText, storeScheduleText, storeAddressText, storeSelectButton, bottomCardView, searchContainer, searchEmptyView, searchRecyclerView, storeListInfoFlags, headerBar);
    }
    // Only reached through a break. The numeric ID is resolved to its full resource name so that
    // the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
