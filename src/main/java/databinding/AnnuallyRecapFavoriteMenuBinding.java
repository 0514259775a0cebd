/*
 * Gives typed access to the root ConstraintLayout of the annually_recap_favorite_menu layout and
 * its ten required children: the headline texts and image, plus two LinearLayout rows that each
 * have their own title and count text. inflate builds the view tree and hands it to bind. bind
 * resolves every child in a fixed order before calling the private constructor, so each public
 * field is set exactly once and is never null afterwards.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/annually_recap_favorite_menu.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class AnnuallyRecapFavoriteMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView coffeeImage;

  @NonNull
  public final TextView favoritedDrinkText;

  @NonNull
  public final TextView favoritedCount;

  @NonNull
  public final LinearLayout coffeeSecond;

  @NonNull
  public final TextView coffeeSecondTitle;

  @NonNull
  public final TextView coffeeSecondCount;

  @NonNull
  public final LinearLayout coffeeThird;

  @NonNull
  public final TextView coffeeThirdTitle;

  @NonNull
  public final TextView coffeeThirdCount;

  /**
   * Only bind calls this, after every lookup has succeeded; the fields are final, so the binding
   * cannot be re-pointed at other views later.
   */
  private AnnuallyRecapFavoriteMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitle,
      @NonNull ImageView coffeeImage,
      @NonNull TextView favoritedDrinkText,
      @NonNull TextView favoritedCount,
      @NonNull LinearLayout coffeeSecond,
      @NonNull TextView coffeeSecondTitle,
      @NonNull TextView coffeeSecondCount,
      @NonNull LinearLayout coffeeThird,
      @NonNull TextView coffeeThirdTitle,
      @NonNull TextView coffeeThirdCount) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.coffeeImage = coffeeImage;
    this.favoritedDrinkText = favoritedDrinkText;
    this.favoritedCount = favoritedCount;
    this.coffeeSecond = coffeeSecond;
    this.coffeeSecondTitle = coffeeSecondTitle;
    this.coffeeSecondCount = coffeeSecondCount;
    this.coffeeThird = coffeeThird;
    this.coffeeThirdTitle = coffeeThirdTitle;
    this.coffeeThirdCount = coffeeThirdCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnnuallyRecapFavoriteMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnnuallyRecapFavoriteMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent with attachment false gives the root layout params taken from
    // parent without adding it. The addView below does the attaching, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.annually_recap_favorite_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnnuallyRecapFavoriteMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so whichever lookup returns null leaves id naming
    // that view when the block is left; the later views are then not looked up.
    missingId: {
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.coffee_image;
      ImageView coffeeImage = ViewBindings.findChildViewById(rootView, id);
      if (coffeeImage == null) {
        break missingId;
      }

      id = R.id.favorited_drink_text;
      TextView favoritedDrinkText = ViewBindings.findChildViewById(rootView, id);
      if (favoritedDrinkText == null) {
        break missingId;
      }

      id = R.id.favorited_count;
      TextView favoritedCount = ViewBindings.findChildViewById(rootView, id);
      if (favoritedCount == null) {
        break missingId;
      }

      id = R.id.coffee_second;
      // The two rows are assigned to LinearLayout locals. If the layout declared a different view
      // type for coffee_second or coffee_third, the assignment would fail with a
      // ClassCastException rather than the missing-view error.
      LinearLayout coffeeSecond = ViewBindings.findChildViewById(rootView, id);
      if (coffeeSecond == null) {
        break missingId;
      }

      id = R.id.coffee_second_title;
      TextView coffeeSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (coffeeSecondTitle == null) {
        break missingId;
      }

      id = R.id.coffee_second_count;
      TextView coffeeSecondCount = ViewBindings.findChildViewById(rootView, id);
      if (coffeeSecondCount == null) {
        break missingId;
      }

      id = R.id.coffee_third;
      LinearLayout coffeeThird = ViewBindings.findChildViewById(rootView, id);
      if (coffeeThird == null) {
        break missingId;
      }

      id = R.id.coffee_third_title;
      TextView coffeeThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (coffeeThirdTitle == null) {
        break missingId;
      }

      id = R.id.coffee_third_count;
      TextView coffeeThirdCount = ViewBindings.findChildViewById(rootView, id);
      if (coffeeThirdCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; bind on any other root
      // fails here with a ClassCastException once all children have been found.
      return new AnnuallyRecapFavoriteMenuBinding((ConstraintLayout) rootView, subtitle, coffeeImage, favoritedDrinkText, favoritedCount, coffeeSecond, coffeeSecondTitle, coffeeSecondCount, coffeeThird, coffeeThirdTitle, coffeeThirdCount);
    }
    // getResourceName gives the full name in the form package:id/entry, so if coffee_third_title
    // were absent the message would end in id/coffee_third_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
