/*
 * Binds the screen_layout layout, a ConstraintLayout root with twelve children: two ImageViews,
 * seven TextViews, a RelativeLayout, a ButtonIcon and one untyped View. bind looks them up in
 * declaration order; each lookup both checks presence and casts to the declared type. It builds
 * the binding only when all twelve are found. inflate is a thin front end that inflates the root
 * and optionally attaches it before calling bind.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;

/**
 * Binding for layout/screen_layout.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ScreenLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as ImageView. bind casts the view under R.id.recycler_list to this type, so the layout
   * must place an ImageView or a subclass there.
   */
  @NonNull
  public final ImageView recyclerList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleSubText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final RelativeLayout actionView;

  @NonNull
  public final ImageView recyclerButton;

  @NonNull
  public final TextView scaleText;

  @NonNull
  public final TextView scaleDetailText;

  /**
   * Held as TextView, so the view under R.id.picture_container must be a TextView or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final TextView pictureContainer;

  @NonNull
  public final ButtonIcon button;

  /**
   * Declared as plain View, so this field offers only View methods; callers needing a ViewGroup
   * must cast it themselves.
   */
  @NonNull
  public final View buttonsContainer;

  @NonNull
  public final TextView itemBinding;

  private ScreenLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView recyclerList,
      @NonNull TextView titleText,
      @NonNull TextView titleSubText,
      @NonNull TextView detailText,
      @NonNull RelativeLayout actionView,
      @NonNull ImageView recyclerButton,
      @NonNull TextView scaleText,
      @NonNull TextView scaleDetailText,
      @NonNull TextView pictureContainer,
      @NonNull ButtonIcon button,
      @NonNull View buttonsContainer,
      @NonNull TextView itemBinding) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.titleText = titleText;
    this.titleSubText = titleSubText;
    this.detailText = detailText;
    this.actionView = actionView;
    this.recyclerButton = recyclerButton;
    this.scaleText = scaleText;
    this.scaleDetailText = scaleDetailText;
    this.pictureContainer = pictureContainer;
    this.button = button;
    this.buttonsContainer = buttonsContainer;
    this.itemBinding = itemBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent, the root stays detached and its
    // layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed for layout params only. addView below attaches when asked, so the
    // method returns the inflated root in both cases. A true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.screen_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The block ends with a return, so a successful run never reaches the code after it; only a
    // break leads to the error path.
    missingId: {
      id = R.id.recycler_list;
      ImageView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_sub_text;
      TextView titleSubText = ViewBindings.findChildViewById(rootView, id);
      if (titleSubText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.action_view;
      RelativeLayout actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.recycler_button;
      ImageView recyclerButton = ViewBindings.findChildViewById(rootView, id);
      if (recyclerButton == null) {
        break missingId;
      }

      id = R.id.scale_text;
      TextView scaleText = ViewBindings.findChildViewById(rootView, id);
      if (scaleText == null) {
        break missingId;
      }

      id = R.id.scale_detail_text;
      TextView scaleDetailText = ViewBindings.findChildViewById(rootView, id);
      if (scaleDetailText == null) {
        break missingId;
      }

      id = R.id.picture_container;
      TextView pictureContainer = ViewBindings.findChildViewById(rootView, id);
      if (pictureContainer == null) {
        break missingId;
      }

      id = R.id.button;
      ButtonIcon button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttons_container;
      View buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.item_binding;
      TextView itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }

      // Twelve arguments in constructor order. The seven TextViews and two ImageViews share types,
      // so a reordering would still compile and bind the wrong views.
      return new ScreenLayoutBinding((ConstraintLayout) rootView, recyclerList, titleText, titleSubText, detailText, actionView, recyclerButton, scaleText, scaleDetailText, pictureContainer, button, buttonsContainer, itemBinding);
    }
    // Example: if everything through button is found but buttons_container is absent, id equals
    // R.id.buttons_container and item_binding is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
