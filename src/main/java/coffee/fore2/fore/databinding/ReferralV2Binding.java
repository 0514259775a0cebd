/*
 * Wraps the inflated referral_v2 screen layout. Alongside the root ConstraintLayout it holds
 * direct child views, such as a header bar, a ViewPager2 with its CircleIndicator3, a RecyclerView
 * and several containers. It also holds three nested bindings for included sections. bind walks
 * the children in a fixed order; for each included section it finds the section's root view by id,
 * then hands that view to the matching binding's bind. A missing view at either level stops the
 * walk with a NullPointerException naming the id that could not be found.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for layout/referral_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless headerBar;

  @NonNull
  public final ViewPager2 onboardingBenefit;

  @NonNull
  public final CircleIndicator3 benefitIndicator;

  /**
   * A nested binding built from the view carrying user_referral_layout. Its own children are
   * reached through its fields, not through this class.
   */
  @NonNull
  public final ReferralUserCodeBinding userReferralLayout;

  @NonNull
  public final ReferralUserHistoryBinding userReferralHistory;

  @NonNull
  public final TextView missionTitle;

  @NonNull
  public final RecyclerView missionSetRecView;

  /**
   * Nested binding over the view with id current_referral_layout, built by
   * ReferralCurrentMissionBinding.bind, which requires all seven of that section's children.
   */
  @NonNull
  public final ReferralCurrentMissionBinding currentReferralLayout;

  @NonNull
  public final ConstraintLayout howToFinishLayout;

  @NonNull
  public final ConstraintLayout missionTermCondition;

  @NonNull
  public final CardView shareLayout;

  private ReferralV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless headerBar,
      @NonNull ViewPager2 onboardingBenefit,
      @NonNull CircleIndicator3 benefitIndicator,
      @NonNull ReferralUserCodeBinding userReferralLayout,
      @NonNull ReferralUserHistoryBinding userReferralHistory,
      @NonNull TextView missionTitle,
      @NonNull RecyclerView missionSetRecView,
      @NonNull ReferralCurrentMissionBinding currentReferralLayout,
      @NonNull ConstraintLayout howToFinishLayout,
      @NonNull ConstraintLayout missionTermCondition,
      @NonNull CardView shareLayout) {
    this.rootView = rootView;
    this.headerBar = headerBar;
    this.onboardingBenefit = onboardingBenefit;
    this.benefitIndicator = benefitIndicator;
    this.userReferralLayout = userReferralLayout;
    this.userReferralHistory = userReferralHistory;
    this.missionTitle = missionTitle;
    this.missionSetRecView = missionSetRecView;
    this.currentReferralLayout = currentReferralLayout;
    this.howToFinishLayout = howToFinishLayout;
    this.missionTermCondition = missionTermCondition;
    this.shareLayout = shareLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if present, only provides layout parameters at inflation. Attaching is done
    // below on request, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.referral_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralV2Binding bind(@NonNull View rootView) {
    int id;
    // Every direct lookup and every included-section lookup breaks out with id set to the id being
    // tried. For example, if header_bar, onboarding_benefit and benefit_indicator are found but
    // user_referral_layout is not, the message names user_referral_layout.
    missingId: {
      id = R.id.header_bar;
      HeaderBarSeamless headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }

      id = R.id.onboarding_benefit;
      ViewPager2 onboardingBenefit = ViewBindings.findChildViewById(rootView, id);
      if (onboardingBenefit == null) {
        break missingId;
      }

      id = R.id.benefit_indicator;
      CircleIndicator3 benefitIndicator = ViewBindings.findChildViewById(rootView, id);
      if (benefitIndicator == null) {
        break missingId;
      }

      id = R.id.user_referral_layout;
      // The included section is first fetched as a plain View, so only the presence of its id is
      // checked here. Type checks for its root and children are left to the nested bind.
      View userReferralLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (userReferralLayoutView == null) {
        break missingId;
      }
      // This call throws on its own if the section lacks one of its children, and its message
      // names that inner id, not user_referral_layout. The section's root must also be a
      // ConstraintLayout for the nested cast to succeed.
      ReferralUserCodeBinding userReferralLayout = ReferralUserCodeBinding.bind(userReferralLayoutView);

      id = R.id.user_referral_history;
      View userReferralHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (userReferralHistoryView == null) {
        break missingId;
      }
      // As with the user code section, a missing inner view such as referral_note_hint is reported
      // by ReferralUserHistoryBinding.bind before any later id of this screen is searched.
      ReferralUserHistoryBinding userReferralHistory = ReferralUserHistoryBinding.bind(userReferralHistoryView);

      id = R.id.mission_title;
      TextView missionTitle = ViewBindings.findChildViewById(rootView, id);
      if (missionTitle == null) {
        break missingId;
      }

      id = R.id.mission_set_rec_view;
      RecyclerView missionSetRecView = ViewBindings.findChildViewById(rootView, id);
      if (missionSetRecView == null) {
        break missingId;
      }

      id = R.id.current_referral_layout;
      View currentReferralLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (currentReferralLayoutView == null) {
        break missingId;
      }
      // Binding this section requires all seven mission children to be present. Any failure inside
      // it ends this bind early, so mission and share views later in the order are never looked
      // up.
      ReferralCurrentMissionBinding currentReferralLayout = ReferralCurrentMissionBinding.bind(currentReferralLayoutView);

      id = R.id.how_to_finish_layout;
      ConstraintLayout howToFinishLayout = ViewBindings.findChildViewById(rootView, id);
      if (howToFinishLayout == null) {
        break missingId;
      }

      id = R.id.mission_term_condition;
      ConstraintLayout missionTermCondition = ViewBindings.findChildViewById(rootView, id);
      if (missionTermCondition == null) {
        break missingId;
      }

      id = R.id.share_layout;
      CardView shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      // Reached only after every direct child and all three nested bindings were built. The root
      // view must be a ConstraintLayout for this cast.
      return new ReferralV2Binding((ConstraintLayout) rootView, headerBar, onboardingBenefit, benefitIndicator, userReferralLayout, userReferralHistory, missionTitle, missionSetRecView, currentReferralLayout, howToFinishLayout, missionTermCondition, shareLayout);
    }
    // Only failures of direct lookups reach this line. Failures inside the three nested binds
    // throw from those methods with their own ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
