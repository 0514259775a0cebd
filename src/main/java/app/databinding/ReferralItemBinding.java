/*
 * Holds direct references to the views of one referral row so callers can fill it without
 * searching the tree again. Instances come from two paths. One is inflate, which reads layout
 * referral_item and hands its root to bind; bind looks up six child views and builds the
 * referral-card form through the private constructor. The other is the public nine-argument
 * constructor, which takes views a caller already holds. Each instance fills one group of fields
 * and leaves the other group null, so code must read only the group that matches how the binding
 * was made.
 */
package app.databinding;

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
 * Binding for layout/referral_item.xml (the referral row of MultiViewAdapter), written by hand:
 * the tree lacks it. The nine-argument constructor is the referral history row that
 * MultiTypeListAdapter binds by hand; it keeps only the root, and the referral row fields stay null.
 */
public final class ReferralItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set only through bind; the nine-view constructor stores null in this and the five fields below
   * it, so they can be null even though they are final.
   */
  public final View gradientBackground;

  public final ImageView referralIcon;

  public final TextView title;

  public final TextView subtitle;

  public final TextView getPrizeContent;

  public final TextView tncContent;

  // The referral history row's views (the 9-view constructor); null for the referral card.
  public View divider;
  public TextView descriptionText;
  public TextView startDateText;
  public TextView titleText;
  public CardView rewardCard;
  public CardView registerCard;
  public TextView endDateText;
  public CardView actionCard;

  /**
   * Stores the given views as they are, with no null checks, and keeps rootView as the root that
   * getRoot returns.
   */
  public ReferralItemBinding(
      ConstraintLayout rootView,
      View divider,
      TextView descriptionText,
      TextView startDateText,
      TextView titleText,
      CardView rewardCard,
      CardView registerCard,
      TextView endDateText,
      CardView actionCard) {
    this.rootView = rootView;
    this.divider = divider;
    this.descriptionText = descriptionText;
    this.startDateText = startDateText;
    this.titleText = titleText;
    this.rewardCard = rewardCard;
    this.registerCard = registerCard;
    this.endDateText = endDateText;
    this.actionCard = actionCard;
    // Final fields must be assigned in every constructor, so the referral-card fields are given
    // null here explicitly.
    this.gradientBackground = null;
    this.referralIcon = null;
    this.title = null;
    this.subtitle = null;
    this.getPrizeContent = null;
    this.tncContent = null;
  }

  /**
   * Reached only from bind, after every lookup succeeded; the history-row fields are left
   * unassigned and so keep Java's default null.
   */
  private ReferralItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View gradientBackground,
      @NonNull ImageView referralIcon,
      @NonNull TextView title,
      @NonNull TextView subtitle,
      @NonNull TextView getPrizeContent,
      @NonNull TextView tncContent) {
    this.rootView = rootView;
    this.gradientBackground = gradientBackground;
    this.referralIcon = referralIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.getPrizeContent = getPrizeContent;
    this.tncContent = tncContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the root's layout attributes become layout params, while false stops
    // inflate from attaching; attachment happens below only when asked.
    View root = inflater.inflate(R.layout.referral_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before the lookup, so a break leaves id naming the first view, in
    // this order, that the tree lacks; later views are not searched. For example, with no
    // referral_icon the second step breaks and the four lookups after it never run.
    missingId: {
      id = R.id.gradient_background;
      View gradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (gradientBackground == null) {
        break missingId;
      }

      id = R.id.referral_icon;
      ImageView referralIcon = ViewBindings.findChildViewById(rootView, id);
      if (referralIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.get_prize_content;
      TextView getPrizeContent = ViewBindings.findChildViewById(rootView, id);
      if (getPrizeContent == null) {
        break missingId;
      }

      id = R.id.tnc_content;
      TextView tncContent = ViewBindings.findChildViewById(rootView, id);
      if (tncContent == null) {
        break missingId;
      }

      // The cast requires the given root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ReferralItemBinding((ConstraintLayout) rootView, gradientBackground, referralIcon,
          title, subtitle, getPrizeContent, tncContent);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
