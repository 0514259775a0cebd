/*
 * Keeps a root ConstraintLayout and three shared views for seven different screen layouts. Each
 * constructor tags its layout with a distinct classId between 0 and 6. Every constructor stores
 * only root, headerView, footerView and bottomView; the remaining parameters fix which shape of
 * layout a caller must supply. There is no factory method here, so callers assemble the views and
 * pick the constructor whose parameter list matches their layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.uiparts.ButtonLoading;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.GiftVoucherStep;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.ReviewLikeButton;

import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator3;

public final class OnboardingBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  public final ConstraintLayout root;

  /**
   * headerView, footerView and bottomView sit at different parameter positions in each
   * constructor. Callers must match them by parameter name, not by position.
   */
  public final View headerView;

  public final View footerView;

  public final View bottomView;

  public OnboardingBinding(
      ConstraintLayout root,
      View headerView,
      LinearLayout firstLayout,
      LinearLayout secondLayout,
      View footerView,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      View bottomView) {
    this.classId = 1;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  public OnboardingBinding(
      ConstraintLayout root,
      View headerView,
      TextView firstText,
      ImageView imageView,
      TextView secondText,
      View footerView,
      TextView thirdText,
      View bottomView,
      CardView cardView) {
    this.classId = 3;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  /**
   * Variant 0 places headerView and footerView near the end, with a RecyclerView between
   * footerView and bottomView.
   */
  public OnboardingBinding(
      ConstraintLayout root,
      ButtonText buttonText,
      HeaderBar headerBar,
      GiftVoucherStep giftVoucherStep,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      ImageView imageView,
      TextView fourthText,
      TextView fifthText,
      View headerView,
      View footerView,
      RecyclerView recyclerView,
      View bottomView) {
    this.classId = 0;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  public OnboardingBinding(
      ConstraintLayout root,
      ButtonLoading buttonLoading,
      MaterialCardView materialCardView,
      View headerView,
      ImageButton imageButton,
      RecyclerView firstList,
      View footerView,
      View bottomView,
      TextView firstText,
      TextView secondText,
      CardView cardView,
      TextView thirdText,
      RecyclerView secondList) {
    this.classId = 2;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  public OnboardingBinding(
      ConstraintLayout root,
      ReviewLikeButton firstLikeButton,
      LinearLayout linearLayout,
      View headerView,
      InputText inputText,
      View footerView,
      ReviewLikeButton secondLikeButton,
      View bottomView,
      TextView firstText,
      ImageView imageView,
      TextView secondText,
      RecyclerView recyclerView,
      TextView thirdText) {
    this.classId = 6;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  /**
   * Variant 4 takes binding objects, including another OnboardingBinding, alongside plain views.
   * Like the other constructors, it keeps only the root and the three shared views.
   */
  public OnboardingBinding(
      ConstraintLayout root,
      View headerView,
      HeaderBarSeamless headerBar,
      CircleIndicator3 indicator,
      ViewPager2 pager,
      CardView cardView,
      OnboardingBinding nestedBinding,
      ConstraintLayout firstLayout,
      IncludedLayoutBinding includedLayout,
      EmbeddedLayoutBinding embeddedLayout,
      RecyclerView recyclerView,
      TextView textView,
      View footerView,
      View bottomView,
      ConstraintLayout secondLayout) {
    this.classId = 4;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  public OnboardingBinding(
      ConstraintLayout root,
      HeaderBarSeamless headerBar,
      View headerView,
      View footerView,
      View bottomView,
      TextView textView) {
    this.classId = 5;
    this.root = root;
    this.headerView = headerView;
    this.footerView = footerView;
    this.bottomView = bottomView;
  }

  @Override
  public View getRoot() {
    // Cases 0 to 5 and the default branch all yield root, so classId never changes the result.
    // Variant 6 reaches root through the default branch.
    switch (classId) {
      case 0:
        return root;
      case 1:
        return root;
      case 2:
        return root;
      case 3:
        return root;
      case 4:
        return root;
      case 5:
        return root;
      default:
        break;
    }
    return root;
  }
}
