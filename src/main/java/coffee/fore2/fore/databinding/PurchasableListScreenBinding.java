/*
 * Binds the nine child views of the purchasable package list screen: a header bar, a ViewPager2
 * with its CircleIndicator3 dots, a package benefit section, and the package image, title, package
 * and price texts, plus a buy CardView. The inflate overloads create the root and pass it to bind.
 * bind finds each child in declaration order and throws a NullPointerException naming the first id
 * it cannot find. Nothing here connects the indicator to the pager or sets any content; the
 * binding holds references only.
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
import androidx.viewpager2.widget.ViewPager2;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for layout/purchasable_list_screen.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class PurchasableListScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarV2 header;

  /**
   * The pager and tabDots are stored independently. Linking them is not done in this binding.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CircleIndicator3 tabDots;

  @NonNull
  public final ConstraintLayout layoutPackageBenefit;

  @NonNull
  public final ImageView packageImage;

  @NonNull
  public final TextView packageTitle;

  @NonNull
  public final TextView txtPackage;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final CardView buttonBuyPackage;

  /**
   * The order here must match bind's constructor call. packageTitle, txtPackage and txtPrice share
   * a type, so a swap among them would compile but bind the wrong text views.
   */
  private PurchasableListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarV2 header,
      @NonNull ViewPager2 pager,
      @NonNull CircleIndicator3 tabDots,
      @NonNull ConstraintLayout layoutPackageBenefit,
      @NonNull ImageView packageImage,
      @NonNull TextView packageTitle,
      @NonNull TextView txtPackage,
      @NonNull TextView txtPrice,
      @NonNull CardView buttonBuyPackage) {
    this.rootView = rootView;
    this.header = header;
    this.pager = pager;
    this.tabDots = tabDots;
    this.layoutPackageBenefit = layoutPackageBenefit;
    this.packageImage = packageImage;
    this.packageTitle = packageTitle;
    this.txtPackage = txtPackage;
    this.txtPrice = txtPrice;
    this.buttonBuyPackage = buttonBuyPackage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchasableListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchasableListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params to the inflater. When attachToParent is true, addView
    // needs it to be non-null.
    View root = inflater.inflate(R.layout.purchasable_list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchasableListScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so after a break id still holds the first missing
    // view's id. For example, if the header and pager are found but tab_dots is not, the exception
    // names tab_dots and the remaining six are never searched.
    missingId: {
      id = R.id.header;
      HeaderBarV2 header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_dots;
      // The lookup's cast to the indicator type happens on assignment, so a view of another class
      // under this id throws ClassCastException.
      CircleIndicator3 tabDots = ViewBindings.findChildViewById(rootView, id);
      if (tabDots == null) {
        break missingId;
      }

      id = R.id.layout_package_benefit;
      ConstraintLayout layoutPackageBenefit = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackageBenefit == null) {
        break missingId;
      }

      id = R.id.package_image;
      ImageView packageImage = ViewBindings.findChildViewById(rootView, id);
      if (packageImage == null) {
        break missingId;
      }

      id = R.id.package_title;
      TextView packageTitle = ViewBindings.findChildViewById(rootView, id);
      if (packageTitle == null) {
        break missingId;
      }

      id = R.id.txt_package;
      TextView txtPackage = ViewBindings.findChildViewById(rootView, id);
      if (txtPackage == null) {
        break missingId;
      }

      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.button_buy_package;
      CardView buttonBuyPackage = ViewBindings.findChildViewById(rootView, id);
      if (buttonBuyPackage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even though
      // all nine children were found.
      return new PurchasableListScreenBinding((ConstraintLayout) rootView, header, pager, tabDots, layoutPackageBenefit, packageImage, packageTitle, txtPackage, txtPrice, buttonBuyPackage);
    }
    // Runs only after a break. It turns the failing numeric id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
