/*
 * Wraps the inflated referral_current_mission layout, holding the root ConstraintLayout and seven
 * children: four text views, a nested ConstraintLayout, a MaterialCardView and a CardView. The
 * inflate overloads inflate the layout and call bind, and bind resolves the children in a fixed
 * order. ReferralV2Binding also calls bind directly on the view it finds for
 * current_referral_layout. A missing child therefore raises NullPointerException from here,
 * whichever path reached bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Binding for layout/referral_current_mission.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class ReferralCurrentMissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView missionDay;

  @NonNull
  public final TextView missionBonus;

  @NonNull
  public final TextView missionStatus;

  /**
   * A nested container found by id beneath the root. missionSet is looked up separately, so it is
   * not assumed to sit inside this container.
   */
  @NonNull
  public final ConstraintLayout missionSetContainer;

  @NonNull
  public final TextView missionSet;

  /**
   * The binding keeps two card types: this child is typed as MaterialCardView, while
   * createMissionSetCardView is a plain CardView.
   */
  @NonNull
  public final MaterialCardView tradePrizeLayout;

  @NonNull
  public final CardView createMissionSetCardView;

  private ReferralCurrentMissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView missionDay,
      @NonNull TextView missionBonus,
      @NonNull TextView missionStatus,
      @NonNull ConstraintLayout missionSetContainer,
      @NonNull TextView missionSet,
      @NonNull MaterialCardView tradePrizeLayout,
      @NonNull CardView createMissionSetCardView) {
    this.rootView = rootView;
    this.missionDay = missionDay;
    this.missionBonus = missionBonus;
    this.missionStatus = missionStatus;
    this.missionSetContainer = missionSetContainer;
    this.missionSet = missionSet;
    this.tradePrizeLayout = tradePrizeLayout;
    this.createMissionSetCardView = createMissionSetCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralCurrentMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralCurrentMissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, if any, only supplies layout parameters at inflation. The view is added to it
    // afterwards, only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.referral_current_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralCurrentMissionBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this labeled block, and each null result breaks out with id set to the
    // id just tried. For example, if the first three text views are found but
    // mission_set_container is missing, the exception names mission_set_container and the
    // remaining three ids are never searched.
    missingId: {
      id = R.id.mission_day;
      TextView missionDay = ViewBindings.findChildViewById(rootView, id);
      if (missionDay == null) {
        break missingId;
      }

      id = R.id.mission_bonus;
      TextView missionBonus = ViewBindings.findChildViewById(rootView, id);
      if (missionBonus == null) {
        break missingId;
      }

      id = R.id.mission_status;
      TextView missionStatus = ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.mission_set_container;
      ConstraintLayout missionSetContainer = ViewBindings.findChildViewById(rootView, id);
      if (missionSetContainer == null) {
        break missingId;
      }

      id = R.id.mission_set;
      TextView missionSet = ViewBindings.findChildViewById(rootView, id);
      if (missionSet == null) {
        break missingId;
      }

      id = R.id.trade_prize_layout;
      MaterialCardView tradePrizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (tradePrizeLayout == null) {
        break missingId;
      }

      id = R.id.create_mission_set_card_view;
      CardView createMissionSetCardView = ViewBindings.findChildViewById(rootView, id);
      if (createMissionSetCardView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the root to be a
      // ConstraintLayout.
      return new ReferralCurrentMissionBinding((ConstraintLayout) rootView, missionDay, missionBonus, missionStatus, missionSetContainer, missionSet, tradePrizeLayout, createMissionSetCardView);
    }
    // Produces the package:id/entry name of the first missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
