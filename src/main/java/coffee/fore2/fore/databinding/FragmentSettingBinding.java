/*
 * Binds fragment_setting, exposing its header bar and a RecyclerView named linktextview. inflate
 * passes the unattached root to bind. bind requires both ids and throws a NullPointerException
 * naming the first one it cannot find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;
import coffee.fore2.fore.uiparts.HeaderBar;

/**
 * Binding for layout/fragment_setting.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * R.id.toolbar is the same id FragmentPurchasableOrderHistoryBinding binds; each lookup searches
   * only the root handed to its own bind.
   */
  @NonNull
  public final HeaderBar toolbar;

  @NonNull
  public final RecyclerView linktextview;

  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderBar toolbar,
      @NonNull RecyclerView linktextview) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.linktextview = linktextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done separately, so the returned root is this layout's LinearLayout, which bind
    // casts.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      HeaderBar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.linktextview;
      RecyclerView linktextview = ViewBindings.findChildViewById(rootView, id);
      if (linktextview == null) {
        break missingId;
      }

      // Built only once toolbar and linktextview are both found.
      return new FragmentSettingBinding((LinearLayout) rootView, toolbar, linktextview);
    }
    // id holds toolbar or linktextview, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
