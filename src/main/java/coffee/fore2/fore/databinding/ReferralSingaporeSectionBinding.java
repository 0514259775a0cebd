/*
 * Wraps the inflated referral_singapore_section layout, exposing a CardView container, an icon
 * image and two text views alongside the root ConstraintLayout. The inflate overloads create the
 * view tree and pass it to bind. bind looks up the four children in order and returns a fully
 * populated binding, or throws NullPointerException naming the first child it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/referral_singapore_section.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralSingaporeSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is a separate view from the private root that getRoot
   * returns.
   */
  @NonNull
  public final CardView cvContainer;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDescription;

  private ReferralSingaporeSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvContainer,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvTitle,
      @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.cvContainer = cvContainer;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralSingaporeSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralSingaporeSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false applies its layout parameters without adding the
    // view. The add happens below only when requested, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_singapore_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralSingaporeSectionBinding bind(@NonNull View rootView) {
    int id;
    // id holds whichever lookup failed when control breaks out. If cv_container and iv_icon are
    // found but tv_title is not, the message names tv_title and tv_description is never searched.
    missingId: {
      id = R.id.cv_container;
      CardView cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The root view is cast here, so bind accepts only a ConstraintLayout root and throws
      // ClassCastException otherwise.
      return new ReferralSingaporeSectionBinding((ConstraintLayout) rootView, cvContainer, ivIcon, tvTitle, tvDescription);
    }
    // getResourceName turns the failing integer id into its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
