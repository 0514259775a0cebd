/*
 * Wraps ten LinearLayout-rooted screens behind one root and one footer view, with each of the ten
 * constructors stamping its own classId from 0 to 9. The long parameter lists describe each
 * screen's views, but only root and footer are kept. The parameter types and counts separate the
 * overloads, so a caller's argument list selects the variant.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.CardInfoV2;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.ProfileSocialMediaToggle;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScreenLayoutBinding implements ViewBinding {
  // Identifies which layout variant built this binding.
  public final int classId;

  /**
   * Holds a LinearLayout in every variant. getRoot returns it regardless of classId.
   */
  public final LinearLayout root;

  /**
   * footer's position varies between constructors. It is the second argument in variants 2, 4, 6,
   * 7 and 8, and the last in variants 1, 3 and 9. It is third from last in variant 0 and second to
   * last in variant 5.
   */
  public final View footer;

  public ScreenLayoutBinding(
      LinearLayout root,
      RelativeLayout relativeLayout,
      View footer) {
    this.classId = 1;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      ButtonIcon buttonIcon,
      RelativeLayout relativeLayout,
      View footer) {
    this.classId = 3;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      View footer,
      ImageView imageView,
      TextView textView,
      RecyclerView recyclerView,
      HeaderBar headerBar) {
    // Variants are not numbered in declaration order: this third constructor is variant 8.
    this.classId = 8;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      View footer,
      ImageView imageView,
      LinearLayout linearLayout,
      TextView firstText,
      TextView secondText,
      TextView thirdText) {
    this.classId = 6;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      View footer,
      ButtonIcon buttonIcon,
      ImageView firstImage,
      TextView firstText,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      ImageView secondImage,
      LinearLayout linearLayout,
      TextView sixthText) {
    this.classId = 4;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      View footer,
      TextView firstText,
      ButtonIcon buttonIcon,
      ImageView firstImage,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      TextView sixthText,
      ImageView secondImage,
      RelativeLayout relativeLayout,
      TextView seventhText) {
    this.classId = 2;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      TextView firstText,
      ButtonIcon buttonIcon,
      ImageView firstImage,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      ImageView secondImage,
      RelativeLayout relativeLayout,
      TextView fifthText,
      View footer,
      TextView sixthText,
      TextView seventhText) {
    // Variants 0 and 2 both take thirteen arguments. The parameter types from the second position
    // on decide which overload a call binds to.
    this.classId = 0;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      TextView firstText,
      LinearLayout firstLayout,
      LinearLayout secondLayout,
      TextView secondText,
      TextView thirdText,
      ConstraintLayout constraintLayout,
      LottieAnimationView animationView,
      ImageFilterView imageFilterView,
      View footer,
      CardView cardView) {
    this.classId = 5;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      View footer,
      ButtonIcon buttonIcon,
      TextView firstText,
      ImageView firstImage,
      RadioButton radioButton,
      TextView secondText,
      TextView thirdText,
      TextView fourthText,
      TextView fifthText,
      TextView sixthText,
      TextView seventhText,
      LinearLayout linearLayout,
      ImageView secondImage,
      RelativeLayout relativeLayout,
      TextView eighthText) {
    this.classId = 7;
    this.root = root;
    this.footer = footer;
  }

  public ScreenLayoutBinding(
      LinearLayout root,
      LinearLayout firstLayout,
      TextView textView,
      ButtonIcon buttonIcon,
      InputText firstInput,
      InputText secondInput,
      InputText thirdInput,
      InputText fourthInput,
      InputText fifthInput,
      CircleImageView circleImageView,
      FrameLayout frameLayout,
      ProgressBar progressBar,
      ConstraintLayout constraintLayout,
      ButtonText buttonText,
      ProfileSocialMediaToggle socialMediaToggle,
      CardInfoV2 cardInfo,
      LinearLayout secondLayout,
      View footer) {
    // Variant 9 has the longest list: eighteen views, including five InputText fields, with footer
    // last.
    this.classId = 9;
    this.root = root;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    // Cases 0 to 8 and the default all return root. Variant 9 reaches it through the default
    // branch, so every classId yields the same view.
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
      case 6:
        return root;
      case 7:
        return root;
      case 8:
        return root;
      default:
        break;
    }
    return root;
  }
}
