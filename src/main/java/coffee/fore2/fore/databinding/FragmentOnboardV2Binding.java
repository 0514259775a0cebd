/*
 * Gathers thirteen typed views from the fragment_onboard_v2 layout, rooted at a ConstraintLayout.
 * They include a ViewPager2, a CircleIndicator3 from an external library, CardView and
 * MaterialCardView buttons, an ImageView and five TextViews. The inflate overloads inflate the
 * tree and pass it to bind, which can also wrap a tree built elsewhere. bind looks up each id in a
 * fixed order and only then calls the private constructor. Any missing id stops the sequence and
 * raises a NullPointerException that names it, so an instance always holds the full set.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.R;
import com.google.android.material.card.MaterialCardView;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for layout/fragment_onboard_v2.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentOnboardV2Binding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout, a type that bind's cast guarantees.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public final view fields are set once by the constructor and are non-null, because bind
   * constructs only after every lookup succeeded.
   */
  @NonNull
  public final ViewPager2 viewpager;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final LinearLayout textContainerLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final CardView btnLogin;

  @NonNull
  public final MaterialCardView btnGoogle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final CardView languageSelectorButton;

  @NonNull
  public final TextView tvLanguageInitial;

  @NonNull
  public final MaterialCardView countrySelectorBtn;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final TextView tvCountryName;

  private FragmentOnboardV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 viewpager,
      @NonNull CircleIndicator3 indicator,
      @NonNull LinearLayout textContainerLayout,
      @NonNull TextView tvTitle,
      @NonNull TextView tvSubtitle,
      @NonNull CardView btnLogin,
      @NonNull MaterialCardView btnGoogle,
      @NonNull TextView tvSkip,
      @NonNull CardView languageSelectorButton,
      @NonNull TextView tvLanguageInitial,
      @NonNull MaterialCardView countrySelectorBtn,
      @NonNull ImageView ivCountryFlag,
      @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.indicator = indicator;
    this.textContainerLayout = textContainerLayout;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.btnLogin = btnLogin;
    this.btnGoogle = btnGoogle;
    this.tvSkip = tvSkip;
    this.languageSelectorButton = languageSelectorButton;
    this.tvLanguageInitial = tvLanguageInitial;
    this.countrySelectorBtn = countrySelectorBtn;
    this.ivCountryFlag = ivCountryFlag;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardV2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater takes layout params from the parent but does not attach. attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_onboard_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardV2Binding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break straight to the throw after it. id always
    // holds the last id tried, so the error names the first missing view in this order.
    missingId: {
      id = R.id.viewpager;
      // The generic lookup result is cast to ViewPager2 on assignment. A view with this id but
      // another class throws ClassCastException rather than the missing-id error.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.text_container_layout;
      LinearLayout textContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (textContainerLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.btn_login;
      CardView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_google;
      // btn_google and country_selector_btn are typed as MaterialCardView, while btn_login and
      // language_selector_button use CardView. The layout must declare classes assignable to these
      // types for the casts to hold.
      MaterialCardView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.language_selector_button;
      CardView languageSelectorButton = ViewBindings.findChildViewById(rootView, id);
      if (languageSelectorButton == null) {
        break missingId;
      }

      id = R.id.tv_language_initial;
      TextView tvLanguageInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageInitial == null) {
        break missingId;
      }

      id = R.id.country_selector_btn;
      MaterialCardView countrySelectorBtn = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectorBtn == null) {
        break missingId;
      }

      id = R.id.iv_country_flag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.tv_country_name;
      // This is the last lookup: tv_country_name is checked only after the twelve before it were
      // found.
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      // The constructor takes thirteen views in field order. Several share a type, such as the
      // five TextViews, so the compiler cannot detect swapped arguments.
      return new FragmentOnboardV2Binding((ConstraintLayout) rootView, viewpager, indicator, textContainerLayout, tvTitle, tvSubtitle, btnLogin, btnGoogle, tvSkip, languageSelectorButton, tvLanguageInitial, countrySelectorBtn, ivCountryFlag, tvCountryName);
    }
    // getResourceName gives the full name of the failed id, for example one ending in
    // ":id/tv_skip", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
