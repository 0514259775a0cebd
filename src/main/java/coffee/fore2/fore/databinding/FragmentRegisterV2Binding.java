/*
 * Binds fragment_register_v2 and holds twelve required views. They are a header bar, a country
 * ImageView, three TextViews, a LoginV2InputText, two InputText fields, a nested ConstraintLayout,
 * two SwitchTextItemV2 toggles and a CardView. Either inflate overload produces the layout root
 * and passes it to bind. bind looks up the ids in field order and returns a binding only when
 * every one resolves; otherwise it throws a NullPointerException naming the first absent id. The
 * root and all child references are final after construction.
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
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.InputText;
import coffee.fore2.fore.uiparts.LoginV2InputText;
import coffee.fore2.fore.uiparts.SwitchTextItemV2;

/**
 * Binding for layout/fragment_register_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentRegisterV2Binding implements ViewBinding {
  /**
   * Both the root and altLoginActionLayout are ConstraintLayouts; getRoot returns this one, the
   * outer view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBar registerV2HeaderBar;

  @NonNull
  public final ImageView ivCountryLogin;

  @NonNull
  public final TextView tvCountryNameLogin;

  @NonNull
  public final TextView tvChangeCountryLogin;

  /**
   * The number field is a LoginV2InputText while the name and referral fields are InputText, so
   * code reading them works through each class's own API.
   */
  @NonNull
  public final LoginV2InputText registerV2InputNumber;

  @NonNull
  public final InputText registerV2InputName;

  @NonNull
  public final ConstraintLayout altLoginActionLayout;

  /**
   * laSwitchWa and switchRegisterV2SocialSwitch share the SwitchTextItemV2 class and differ only
   * by id.
   */
  @NonNull
  public final SwitchTextItemV2 laSwitchWa;

  @NonNull
  public final TextView laMessageWa;

  @NonNull
  public final SwitchTextItemV2 switchRegisterV2SocialSwitch;

  @NonNull
  public final InputText registerV2InputReferral;

  @NonNull
  public final CardView registerV2Button;

  private FragmentRegisterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBar registerV2HeaderBar,
      @NonNull ImageView ivCountryLogin,
      @NonNull TextView tvCountryNameLogin,
      @NonNull TextView tvChangeCountryLogin,
      @NonNull LoginV2InputText registerV2InputNumber,
      @NonNull InputText registerV2InputName,
      @NonNull ConstraintLayout altLoginActionLayout,
      @NonNull SwitchTextItemV2 laSwitchWa,
      @NonNull TextView laMessageWa,
      @NonNull SwitchTextItemV2 switchRegisterV2SocialSwitch,
      @NonNull InputText registerV2InputReferral,
      @NonNull CardView registerV2Button) {
    this.rootView = rootView;
    this.registerV2HeaderBar = registerV2HeaderBar;
    this.ivCountryLogin = ivCountryLogin;
    this.tvCountryNameLogin = tvCountryNameLogin;
    this.tvChangeCountryLogin = tvChangeCountryLogin;
    this.registerV2InputNumber = registerV2InputNumber;
    this.registerV2InputName = registerV2InputName;
    this.altLoginActionLayout = altLoginActionLayout;
    this.laSwitchWa = laSwitchWa;
    this.laMessageWa = laMessageWa;
    this.switchRegisterV2SocialSwitch = switchRegisterV2SocialSwitch;
    this.registerV2InputReferral = registerV2InputReferral;
    this.registerV2Button = registerV2Button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes from the XML are not applied as layout params
   * until the view is added to a container.
   */
  @NonNull
  public static FragmentRegisterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here; if it were true the inflater would return the parent, and
    // bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_register_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterV2Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope for the error message after a
    // break.
    int id;
    missingId: {
      id = R.id.register_v2_header_bar;
      HeaderBar registerV2HeaderBar = ViewBindings.findChildViewById(rootView, id);
      if (registerV2HeaderBar == null) {
        break missingId;
      }

      id = R.id.iv_country_login;
      ImageView ivCountryLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryLogin == null) {
        break missingId;
      }

      id = R.id.tv_country_name_login;
      TextView tvCountryNameLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryNameLogin == null) {
        break missingId;
      }

      id = R.id.tv_change_country_login;
      TextView tvChangeCountryLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeCountryLogin == null) {
        break missingId;
      }

      id = R.id.register_v2_input_number;
      LoginV2InputText registerV2InputNumber = ViewBindings.findChildViewById(rootView, id);
      if (registerV2InputNumber == null) {
        break missingId;
      }

      id = R.id.register_v2_input_name;
      InputText registerV2InputName = ViewBindings.findChildViewById(rootView, id);
      if (registerV2InputName == null) {
        break missingId;
      }

      // A ConstraintLayout nested under the root; the lookup searches the whole subtree below the
      // root, so nesting depth does not matter.
      id = R.id.alt_login_action_layout;
      ConstraintLayout altLoginActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (altLoginActionLayout == null) {
        break missingId;
      }

      id = R.id.la_switch_wa;
      SwitchTextItemV2 laSwitchWa = ViewBindings.findChildViewById(rootView, id);
      if (laSwitchWa == null) {
        break missingId;
      }

      id = R.id.la_message_wa;
      TextView laMessageWa = ViewBindings.findChildViewById(rootView, id);
      if (laMessageWa == null) {
        break missingId;
      }

      id = R.id.switch_register_v2_social_switch;
      SwitchTextItemV2 switchRegisterV2SocialSwitch = ViewBindings.findChildViewById(rootView, id);
      if (switchRegisterV2SocialSwitch == null) {
        break missingId;
      }

      id = R.id.register_v2_input_referral;
      InputText registerV2InputReferral = ViewBindings.findChildViewById(rootView, id);
      if (registerV2InputReferral == null) {
        break missingId;
      }

      id = R.id.register_v2_button;
      CardView registerV2Button = ViewBindings.findChildViewById(rootView, id);
      if (registerV2Button == null) {
        break missingId;
      }

      // Constructed only after all twelve lookups pass, with the root cast to ConstraintLayout.
      return new FragmentRegisterV2Binding((ConstraintLayout) rootView, registerV2HeaderBar, ivCountryLogin, tvCountryNameLogin, tvChangeCountryLogin, registerV2InputNumber, registerV2InputName, altLoginActionLayout, laSwitchWa, laMessageWa, switchRegisterV2SocialSwitch, registerV2InputReferral, registerV2Button);
    }
    // Example: if la_message_wa is absent, the lookups up to la_switch_wa pass and the message
    // names la_message_wa; the remaining three ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
