/*
 * Turns the slide_photo layout into one object that holds its root ConstraintLayout and the
 * ViewPager, TabLayout and close ImageView inside it. Both inflate overloads end in bind, which
 * looks up the children by ID in a fixed order. It either builds the binding or throws, naming the
 * first ID it could not find. Callers then read the public final fields and use getRoot to place
 * the whole view.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import coffee.fore2.fore.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for layout/slide_photo.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class SlidePhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ImageView btnClose;

  /**
   * Private, so every instance comes from bind after all three children were found, which is what
   * lets each field be NonNull.
   */
  private SlidePhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewpager,
      @NonNull TabLayout tablayout,
      @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.viewpager = viewpager;
    this.tablayout = tablayout;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidePhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, a non-null parent still gives the root its layout params. The view
    // is added by hand afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.slide_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that failed. If the
    // TabLayout is absent, for example, id is R.id.tablayout and the exception names that
    // resource.
    missingId: {
      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout. The three children were
      // searched for below it, not in the root itself.
      return new SlidePhotoBinding((ConstraintLayout) rootView, viewpager, tablayout, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
