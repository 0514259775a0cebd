/*
 * Wraps the bullet_list_item layout, whose LinearLayout root must contain a TextView with id
 * bullet_list_text. Both inflate overloads route through bind, which finds that TextView and
 * either returns a binding holding it and the root or throws an exception naming the id it could
 * not find.
 */
package coffee.fore2.fore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import coffee.fore2.fore.R;

/**
 * Binding for layout/bullet_list_item.xml, written by hand (there is no Android Gradle plugin here).
 */
public final class BulletListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bulletListText;

  private BulletListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bulletListText) {
    this.rootView = rootView;
    this.bulletListText = bulletListText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BulletListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false and the view is added explicitly afterwards. The parent is still
    // passed so the root's layout params come from it, and it must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.bullet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BulletListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bullet_list_text;
      TextView bulletListText = ViewBindings.findChildViewById(rootView, id);
      if (bulletListText == null) {
        break missingId;
      }

      // The cast requires the root view to be a LinearLayout; any other root type fails here with
      // a ClassCastException even if the child was found.
      return new BulletListItemBinding((LinearLayout) rootView, bulletListText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
