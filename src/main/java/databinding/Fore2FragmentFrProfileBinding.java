/*
 * Binds the fore2_fragment_fr_profile layout, which has sixteen views under a ConstraintLayout
 * root. They are a ButtonIcon, a header TextView, a ProgressBar, an inner ConstraintLayout, a
 * FrameLayout, a CircleImageView, a CardInfoV2, five InputText fields, two LinearLayouts, a
 * ProfileSocialMediaToggle and a ButtonText. inflate builds the tree, and bind resolves every view
 * in declaration order before the private constructor stores them, so no field of a built binding
 * is null. A missing view stops bind at once with an exception naming its id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.ButtonIcon;
import coffee.fore2.fore.uiparts.ButtonText;
import coffee.fore2.fore.uiparts.CardInfoV2;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.ProfileSocialMediaToggle;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for layout/fore2_fragment_fr_profile.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class Fore2FragmentFrProfileBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast. frProfClContent is a
   * separate ConstraintLayout found inside it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonIcon frProfBtnIconBack;

  @NonNull
  public final TextView frProfTvHeader;

  @NonNull
  public final ProgressBar frProfPbProgressBar;

  @NonNull
  public final ConstraintLayout frProfClContent;

  @NonNull
  public final FrameLayout frProfFlProfilePicture;

  @NonNull
  public final CircleImageView frProfFlProfileImage;

  @NonNull
  public final CardInfoV2 frProfCiVerifyEmailCard;

  @NonNull
  public final InputText frProfInputName;

  @NonNull
  public final InputText frProfInputEmail;

  @NonNull
  public final InputText frProfInputDateTtlBirth;

  @NonNull
  public final InputText frProfInputDateTtlGender;

  @NonNull
  public final InputText frProfInputText;

  @NonNull
  public final LinearLayout frProfLlcConnectAccountContainer;

  @NonNull
  public final ProfileSocialMediaToggle frProfPtnItemTwitter;

  @NonNull
  public final LinearLayout frProfLlRemoveAccount;

  @NonNull
  public final ButtonText frProfBtnTextSave;

  /**
   * Takes views that bind has already checked for null and does no checks itself. Five InputText
   * parameters sit side by side, so swapping two of them would compile and bind the wrong fields.
   */
  private Fore2FragmentFrProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ButtonIcon frProfBtnIconBack,
      @NonNull TextView frProfTvHeader,
      @NonNull ProgressBar frProfPbProgressBar,
      @NonNull ConstraintLayout frProfClContent,
      @NonNull FrameLayout frProfFlProfilePicture,
      @NonNull CircleImageView frProfFlProfileImage,
      @NonNull CardInfoV2 frProfCiVerifyEmailCard,
      @NonNull InputText frProfInputName,
      @NonNull InputText frProfInputEmail,
      @NonNull InputText frProfInputDateTtlBirth,
      @NonNull InputText frProfInputDateTtlGender,
      @NonNull InputText frProfInputText,
      @NonNull LinearLayout frProfLlcConnectAccountContainer,
      @NonNull ProfileSocialMediaToggle frProfPtnItemTwitter,
      @NonNull LinearLayout frProfLlRemoveAccount,
      @NonNull ButtonText frProfBtnTextSave) {
    this.rootView = rootView;
    this.frProfBtnIconBack = frProfBtnIconBack;
    this.frProfTvHeader = frProfTvHeader;
    this.frProfPbProgressBar = frProfPbProgressBar;
    this.frProfClContent = frProfClContent;
    this.frProfFlProfilePicture = frProfFlProfilePicture;
    this.frProfFlProfileImage = frProfFlProfileImage;
    this.frProfCiVerifyEmailCard = frProfCiVerifyEmailCard;
    this.frProfInputName = frProfInputName;
    this.frProfInputEmail = frProfInputEmail;
    this.frProfInputDateTtlBirth = frProfInputDateTtlBirth;
    this.frProfInputDateTtlGender = frProfInputDateTtlGender;
    this.frProfInputText = frProfInputText;
    this.frProfLlcConnectAccountContainer = frProfLlcConnectAccountContainer;
    this.frProfPtnItemTwitter = frProfPtnItemTwitter;
    this.frProfLlRemoveAccount = frProfLlRemoveAccount;
    this.frProfBtnTextSave = frProfBtnTextSave;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fore2FragmentFrProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add the root to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Fore2FragmentFrProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here whatever the caller asked. The parent only provides layout params, and
    // the add below happens at most once.
    View root = inflater.inflate(R.layout.fore2_fragment_fr_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fore2FragmentFrProfileBinding bind(@NonNull View rootView) {
    // Shared by every lookup: the step before each findChildViewById sets it, so after a break it
    // holds the id that failed.
    int id;
    missingId: {
      // Lookups run top to bottom, starting with the back button here. When several views are
      // absent, only the first is named.
      id = R.id.fr_prof_btn_icon_back;
      ButtonIcon frProfBtnIconBack = ViewBindings.findChildViewById(rootView, id);
      if (frProfBtnIconBack == null) {
        break missingId;
      }

      id = R.id.fr_prof_tv_header;
      TextView frProfTvHeader = ViewBindings.findChildViewById(rootView, id);
      if (frProfTvHeader == null) {
        break missingId;
      }

      id = R.id.fr_prof_pb_progress_bar;
      ProgressBar frProfPbProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (frProfPbProgressBar == null) {
        break missingId;
      }

      id = R.id.fr_prof_cl_content;
      ConstraintLayout frProfClContent = ViewBindings.findChildViewById(rootView, id);
      if (frProfClContent == null) {
        break missingId;
      }

      id = R.id.fr_prof_fl_profile_picture;
      FrameLayout frProfFlProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (frProfFlProfilePicture == null) {
        break missingId;
      }

      // fr_prof_fl_profile_image is bound as a CircleImageView, so a plain ImageView under this id
      // would throw ClassCastException at the assignment.
      id = R.id.fr_prof_fl_profile_image;
      CircleImageView frProfFlProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (frProfFlProfileImage == null) {
        break missingId;
      }

      id = R.id.fr_prof_ci_verify_email_card;
      CardInfoV2 frProfCiVerifyEmailCard = ViewBindings.findChildViewById(rootView, id);
      if (frProfCiVerifyEmailCard == null) {
        break missingId;
      }

      // The five InputText lookups below differ only by id. Each must find its own view, or bind
      // stops there.
      id = R.id.fr_prof_input_name;
      InputText frProfInputName = ViewBindings.findChildViewById(rootView, id);
      if (frProfInputName == null) {
        break missingId;
      }

      id = R.id.fr_prof_input_email;
      InputText frProfInputEmail = ViewBindings.findChildViewById(rootView, id);
      if (frProfInputEmail == null) {
        break missingId;
      }

      id = R.id.fr_prof_input_date_ttl_birth;
      InputText frProfInputDateTtlBirth = ViewBindings.findChildViewById(rootView, id);
      if (frProfInputDateTtlBirth == null) {
        break missingId;
      }

      id = R.id.fr_prof_input_date_ttl_gender;
      InputText frProfInputDateTtlGender = ViewBindings.findChildViewById(rootView, id);
      if (frProfInputDateTtlGender == null) {
        break missingId;
      }

      id = R.id.fr_prof_input_text;
      InputText frProfInputText = ViewBindings.findChildViewById(rootView, id);
      if (frProfInputText == null) {
        break missingId;
      }

      id = R.id.fr_prof_llc_connect_account_container;
      LinearLayout frProfLlcConnectAccountContainer = ViewBindings.findChildViewById(rootView, id);
      if (frProfLlcConnectAccountContainer == null) {
        break missingId;
      }

      id = R.id.fr_prof_ptn_item_twitter;
      ProfileSocialMediaToggle frProfPtnItemTwitter = ViewBindings.findChildViewById(rootView, id);
      if (frProfPtnItemTwitter == null) {
        break missingId;
      }

      id = R.id.fr_prof_ll_remove_account;
      LinearLayout frProfLlRemoveAccount = ViewBindings.findChildViewById(rootView, id);
      if (frProfLlRemoveAccount == null) {
        break missingId;
      }

      id = R.id.fr_prof_btn_text_save;
      ButtonText frProfBtnTextSave = ViewBindings.findChildViewById(rootView, id);
      if (frProfBtnTextSave == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The root cast throws ClassCastException if
      // the layout's root element is not a ConstraintLayout.
      return new Fore2FragmentFrProfileBinding((ConstraintLayout) rootView, frProfBtnIconBack, frProfTvHeader, frProfPbProgressBar, frProfClContent, frProfFlProfilePicture, frProfFlProfileImage, frProfCiVerifyEmailCard, frProfInputName, frProfInputEmail, frProfInputDateTtlBirth, frProfInputDateTtlGender, frProfInputText, frProfLlcConnectAccountContainer, frProfPtnItemTwitter, frProfLlRemoveAccount, frProfBtnTextSave);
    }
    // getResourceName gives the id's full package:type/name form. For example, when only the save
    // button is absent, the message ends in id/fr_prof_btn_text_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
