/*
 * Wraps the store_schedule layout in a typed object below a ConstraintLayout root. It exposes a
 * nested LinearLayout, an icon ImageView, three TextViews, a CardView tag and a tag_text TextView.
 * Both inflate overloads create the tree and pass it to bind, which checks the seven children in
 * declaration order before building the binding. The root itself is kept private and reached
 * through getRoot.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/store_schedule.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class StoreScheduleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Distinct from rootView: this is a LinearLayout found by ID inside the root, while rootView is
   * the view bind was given.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final CardView tag;

  @NonNull
  public final TextView tagText;

  private StoreScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull ImageView iconImage,
      @NonNull TextView name,
      @NonNull TextView price,
      @NonNull TextView infoText,
      @NonNull CardView tag,
      @NonNull TextView tagText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.name = name;
    this.price = price;
    this.infoText = infoText;
    this.tag = tag;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreScheduleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflated root is bound before it is returned. A layout missing any of the seven IDs
    // therefore fails here rather than when a field is first used.
    View root = inflater.inflate(R.layout.store_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreScheduleBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one error exit. If only tag_text is absent, the first six succeed, id
    // ends as R.id.tag_text and that name goes into the exception.
    missingId: {
      id = R.id.root_layout;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.tag;
      CardView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_text;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // Only reached after all seven children were found; the cast needs the root to be a
      // ConstraintLayout.
      return new StoreScheduleBinding((ConstraintLayout) rootView, rootLayout, iconImage, name, price, infoText, tag, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
