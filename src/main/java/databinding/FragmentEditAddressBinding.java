/*
 * Holds direct references to the views of the edit-address layout, so callers reach them through
 * fields instead of repeated lookups. Every instance comes from bind. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required view by ID in a fixed order
 * and calls the private constructor only once all of them are found. The first view that cannot be
 * found ends the lookups with a NullPointerException naming that ID. One child is wrapped in a
 * nested binding rather than kept as a plain view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.databinding.LayoutSaveAddressBinding;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonRounded;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.InnerScrollMapView;
import coffee.fore2.fore.uiparts.InputTextRounded;
import coffee.fore2.fore.uiparts.PlaceholderEmptyContent;
import coffee.fore2.fore.uiparts.SearchBarRounded;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/fragment_edit_address.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentEditAddressBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it is given to
   * ConstraintLayout only after every child lookup has succeeded, so a root of another type fails
   * with ClassCastException at that last step.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from the matching lookup
   * in bind, which rejects null for every one of them, so no field is null on a built binding.
   */
  @NonNull
  public final HeaderBarSeamless headerBar;

  @NonNull
  public final FrameLayout searchBarLayout;

  @NonNull
  public final SearchBarRounded searchBar;

  @NonNull
  public final LinearLayout addressSearchPanel;

  @NonNull
  public final FrameLayout searchResultsContainer;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final PlaceholderEmptyContent placeholderEmptyContent;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout mapParentLayout;

  @NonNull
  public final FrameLayout mapLayout;

  @NonNull
  public final InnerScrollMapView mapView;

  @NonNull
  public final View mapOverlay;

  @NonNull
  public final ButtonIcon recenterButton;

  @NonNull
  public final ConstraintLayout mapInfoLayout;

  @NonNull
  public final TextView mapTitle;

  @NonNull
  public final TextView mapDesc;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView addressDetailTitle;

  @NonNull
  public final InputTextRounded nameInput;

  @NonNull
  public final InputTextRounded noteInput;

  @NonNull
  public final MaterialCardView searchContactButton;

  @NonNull
  public final InputTextRounded userNameInput;

  @NonNull
  public final InputTextRounded phoneInput;

  /**
   * Nested binding built from the view found under R.id.save_address. The children of that
   * included view are reached through this object rather than through fields of this class.
   */
  @NonNull
  public final LayoutSaveAddressBinding saveAddress;

  @NonNull
  public final ButtonRounded deleteButton;

  @NonNull
  public final ButtonRounded actionButton;

  /**
   * Private, so bind is the only path to an instance. The arguments arrive in the same order as
   * the lookups in bind and are stored without further checks.
   */
  private FragmentEditAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerBar,
      @NonNull FrameLayout searchBarLayout,
      @NonNull SearchBarRounded searchBar,
      @NonNull LinearLayout addressSearchPanel,
      @NonNull FrameLayout searchResultsContainer,
      @NonNull RecyclerView searchRecyclerView,
      @NonNull PlaceholderEmptyContent placeholderEmptyContent,
      @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout mapParentLayout,
      @NonNull FrameLayout mapLayout,
      @NonNull InnerScrollMapView mapView,
      @NonNull View mapOverlay,
      @NonNull ButtonIcon recenterButton,
      @NonNull ConstraintLayout mapInfoLayout,
      @NonNull TextView mapTitle,
      @NonNull TextView mapDesc,
      @NonNull View separator,
      @NonNull TextView addressDetailTitle,
      @NonNull InputTextRounded nameInput,
      @NonNull InputTextRounded noteInput,
      @NonNull MaterialCardView searchContactButton,
      @NonNull InputTextRounded userNameInput,
      @NonNull InputTextRounded phoneInput,
      @NonNull LayoutSaveAddressBinding saveAddress,
      @NonNull ButtonRounded deleteButton,
      @NonNull ButtonRounded actionButton) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.searchBarLayout = searchBarLayout;
    this.searchBar = searchBar;
    this.addressSearchPanel = addressSearchPanel;
    this.searchResultsContainer = searchResultsContainer;
    this.searchRecyclerView = searchRecyclerView;
    this.placeholderEmptyContent = placeholderEmptyContent;
    this.scrollView = scrollView;
    this.mapParentLayout = mapParentLayout;
    this.mapLayout = mapLayout;
    this.mapView = mapView;
    this.mapOverlay = mapOverlay;
    this.recenterButton = recenterButton;
    this.mapInfoLayout = mapInfoLayout;
    this.mapTitle = mapTitle;
    this.mapDesc = mapDesc;
    this.separator = separator;
    this.addressDetailTitle = addressDetailTitle;
    this.nameInput = nameInput;
    this.noteInput = noteInput;
    this.searchContactButton = searchContactButton;
    this.userNameInput = userNameInput;
    this.phoneInput = phoneInput;
    this.saveAddress = saveAddress;
    this.deleteButton = deleteButton;
    this.actionButton = actionButton;
  }

  /**
   * Returns the same ConstraintLayout that bind was given, typed more narrowly than the View the
   * ViewBinding interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes get no parent
   * to produce layout parameters. The caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, but the parent is still passed so the root's layout
   * parameters are generated for that parent's type. Attaching, when asked, is done afterwards by
   * addView. A true attachToParent therefore needs a non-null parent, because addView is called on
   * it directly.
   */
  @NonNull
  public static FragmentEditAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_edit_address, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a required view is missing, the exception comes after the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Matches each required view to its ID among rootView's descendants. For example, if note_input
   * is absent, the lookups up to name_input pass and id is left holding R.id.note_input. The break
   * then skips the constructor call and the message names note_input. Later IDs such as
   * phone_input are never checked.
   */
  @NonNull
  public static FragmentEditAddressBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step assigns id before its lookup, which keeps the failing ID available to the
      // message at the end.
      id = R.id.header_bar;
      HeaderBarSeamless headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.search_bar_layout;
      FrameLayout searchBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      id = R.id.search_bar;
      SearchBarRounded searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.address_search_panel;
      LinearLayout addressSearchPanel = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchPanel == null) {
        break missingId;
      }

      id = R.id.search_results_container;
      FrameLayout searchResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsContainer == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.placeholder_empty_content;
      PlaceholderEmptyContent placeholderEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEmptyContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.map_parent_layout;
      ConstraintLayout mapParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapParentLayout == null) {
        break missingId;
      }

      id = R.id.map_layout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      id = R.id.map_view;
      InnerScrollMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.map_overlay;
      View mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.recenter_button;
      ButtonIcon recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.map_info_layout;
      ConstraintLayout mapInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapInfoLayout == null) {
        break missingId;
      }

      id = R.id.map_title;
      TextView mapTitle = ViewBindings.findChildViewById(rootView, id);
      if (mapTitle == null) {
        break missingId;
      }

      id = R.id.map_desc;
      TextView mapDesc = ViewBindings.findChildViewById(rootView, id);
      if (mapDesc == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.address_detail_title;
      TextView addressDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (addressDetailTitle == null) {
        break missingId;
      }

      id = R.id.name_input;
      InputTextRounded nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.note_input;
      InputTextRounded noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.search_contact_button;
      MaterialCardView searchContactButton = ViewBindings.findChildViewById(rootView, id);
      if (searchContactButton == null) {
        break missingId;
      }

      id = R.id.user_name_input;
      InputTextRounded userNameInput = ViewBindings.findChildViewById(rootView, id);
      if (userNameInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      InputTextRounded phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.save_address;
      // Looked up as a plain View because only its presence matters at this level. The nested
      // binding then receives a view already known to be non-null.
      View saveAddressView = ViewBindings.findChildViewById(rootView, id);
      if (saveAddressView == null) {
        break missingId;
      }
      // Built before the last two lookups, so this nested bind still runs even when delete_button
      // or action_button later turns out to be missing.
      LayoutSaveAddressBinding saveAddress = LayoutSaveAddressBinding.bind(saveAddressView);

      id = R.id.delete_button;
      ButtonRounded deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.action_button;
      ButtonRounded actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView happens here, after all the
      // lookups.
      return new FragmentEditAddressBinding((ConstraintLayout) rootView, headerBar, searchBarLayout, searchBar, addressSearchPanel, searchResultsContainer, searchRecyclerView, placeholderEmptyContent, scrollView, mapParentLayout, mapLayout, mapView, mapOverlay, recenterButton, mapInfoLayout, mapTitle, mapDesc, separator, addressDetailTitle, nameInput, noteInput, searchContactButton, userNameInput, phoneInput, saveAddress, deleteButton, actionButton);
    }
    // Reached only through a break. This local shares its name with the label without clashing,
    // because Java keeps labels and variables in separate namespaces. getResourceName turns the
    // numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view missing from the layout is reported as a NullPointerException carrying that
    // resource name, not as a dedicated exception type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
