/*
 * Wraps the inflated referral_user_code layout, holding the root ConstraintLayout and six
 * children: three text views, an image, a plain View and a CardView. The inflate overloads inflate
 * and delegate to bind, and bind resolves the six children in order. ReferralV2Binding also calls
 * bind on the view it finds for user_referral_layout. In both cases a missing child makes bind
 * throw NullPointerException naming that child's id.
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
 * Binding for layout/referral_user_code.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralUserCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView referralTitle;

  @NonNull
  public final TextView referralInfo;

  @NonNull
  public final TextView referralCodeText;

  @NonNull
  public final ImageView copyImage;

  /**
   * Typed as a plain View, so bind accepts any view class carrying the success_click_area id.
   */
  @NonNull
  public final View successClickArea;

  @NonNull
  public final CardView shareCardView;

  private ReferralUserCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView referralTitle,
      @NonNull TextView referralInfo,
      @NonNull TextView referralCodeText,
      @NonNull ImageView copyImage,
      @NonNull View successClickArea,
      @NonNull CardView shareCardView) {
    this.rootView = rootView;
    this.referralTitle = referralTitle;
    this.referralInfo = referralInfo;
    this.referralCodeText = referralCodeText;
    this.copyImage = copyImage;
    this.successClickArea = successClickArea;
    this.shareCardView = shareCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralUserCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralUserCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only contributes layout parameters during inflation. Adding the view to it
    // is done explicitly below and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.referral_user_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralUserCodeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break leaves id at the failing lookup. For
    // example, a root with the three text views but no copy_image ends with id equal to
    // R.id.copy_image, and success_click_area and share_card_view are skipped.
    missingId: {
      id = R.id.referral_title;
      TextView referralTitle = ViewBindings.findChildViewById(rootView, id);
      if (referralTitle == null) {
        break missingId;
      }

      id = R.id.referral_info;
      TextView referralInfo = ViewBindings.findChildViewById(rootView, id);
      if (referralInfo == null) {
        break missingId;
      }

      id = R.id.referral_code_text;
      TextView referralCodeText = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeText == null) {
        break missingId;
      }

      id = R.id.copy_image;
      ImageView copyImage = ViewBindings.findChildViewById(rootView, id);
      if (copyImage == null) {
        break missingId;
      }

      id = R.id.success_click_area;
      // findChildViewById is generic in its return type, so requesting a plain View here adds no
      // type constraint beyond a view existing with this id.
      View successClickArea = ViewBindings.findChildViewById(rootView, id);
      if (successClickArea == null) {
        break missingId;
      }

      id = R.id.share_card_view;
      CardView shareCardView = ViewBindings.findChildViewById(rootView, id);
      if (shareCardView == null) {
        break missingId;
      }

      // Reached only after all six lookups succeeded. The root must be a ConstraintLayout for the
      // cast.
      return new ReferralUserCodeBinding((ConstraintLayout) rootView, referralTitle, referralInfo, referralCodeText, copyImage, successClickArea, shareCardView);
    }
    // Expands the missing view's id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
