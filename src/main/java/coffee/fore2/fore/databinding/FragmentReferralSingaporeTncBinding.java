/*
 * Binds fragment_referral_singapore_tnc, exposing a TextView and a seamless header bar. Both
 * inflate overloads end in bind, which looks up text_view29867 and then referral_tnc_header and
 * throws a NullPointerException naming the first one not found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;

/**
 * Binding for layout/fragment_referral_singapore_tnc.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentReferralSingaporeTncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textView29867;

  @NonNull
  public final HeaderBarSeamless referralTncHeader;

  private FragmentReferralSingaporeTncBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView29867,
      @NonNull HeaderBarSeamless referralTncHeader) {
    this.rootView = rootView;
    this.textView29867 = textView29867;
    this.referralTncHeader = referralTncHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferralSingaporeTncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferralSingaporeTncBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind needs for its cast.
    View root = inflater.inflate(R.layout.fragment_referral_singapore_tnc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferralSingaporeTncBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are absent the error names text_view29867.
      id = R.id.text_view29867;
      TextView textView29867 = ViewBindings.findChildViewById(rootView, id);
      if (textView29867 == null) {
        break missingId;
      }

      id = R.id.referral_tnc_header;
      HeaderBarSeamless referralTncHeader = ViewBindings.findChildViewById(rootView, id);
      if (referralTncHeader == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root class throws ClassCastException
      // instead of the NullPointerException used for absent children.
      return new FragmentReferralSingaporeTncBinding((ConstraintLayout) rootView, textView29867, referralTncHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
