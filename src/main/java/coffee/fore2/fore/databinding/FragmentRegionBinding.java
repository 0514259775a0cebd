/*
 * Binds fragment_region, giving typed access to a seamless header, a title, a ListView and a
 * MaterialButton. inflate builds the tree and passes its root to bind. bind resolves the four ids
 * in order and either constructs the binding with all of them or throws a NullPointerException
 * naming the first id it could not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for layout/fragment_region.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentRegionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HeaderBarSeamless header;

  @NonNull
  public final TextView title;

  /**
   * A plain ListView, unlike the RecyclerView that FragmentReferralDetailBinding binds under the
   * same R.id.list; the declared class here decides the cast.
   */
  @NonNull
  public final ListView list;

  @NonNull
  public final MaterialButton btnProceed;

  private FragmentRegionBinding(@NonNull ConstraintLayout rootView,
      @NonNull HeaderBarSeamless header,
      @NonNull TextView title,
      @NonNull ListView list,
      @NonNull MaterialButton btnProceed) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.list = list;
    this.btnProceed = btnProceed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent only shapes the layout params; any attachment is done by addView below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header;
      HeaderBarSeamless header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // Last lookup; reaching it means header, title and list were all found.
      id = R.id.btn_proceed;
      MaterialButton btnProceed = ViewBindings.findChildViewById(rootView, id);
      if (btnProceed == null) {
        break missingId;
      }

      return new FragmentRegionBinding((ConstraintLayout) rootView, header, title, list, btnProceed);
    }
    // Converts the integer id back to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
