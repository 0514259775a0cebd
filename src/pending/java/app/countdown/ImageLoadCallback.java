/*
 * Receives the outcome of an asynchronous load and routes it by the action number fixed at
 * construction. Actions 0 and 1 update a GoPay or ShopeePay status activity, showing or hiding u.O
 * and setting the frame's background depending on whether the Exception is null. Action 2 forwards
 * to a KeyedLoader and action 3 redraws an ImageDrawable. Any other value hands the result to
 * RequestLoader.deliver through a LoadFuture.
 */
package app.countdown;

import loading.LoadRequest;
import app.imageloader.ImageDrawable;
import app.imageloader.KeyedLoader;
import app.imageloader.LoadFuture;
import app.imageloader.RequestLoader;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.midtrans.sdk.corekit.core.Logger;
import com.midtrans.sdk.uikit.views.gopay.status.GoPayStatusActivity;
import com.midtrans.sdk.uikit.views.shopeepay.status.ShopeePayStatusActivity;

public final class ImageLoadCallback
    implements callback.LoadCallback {
  public final int action;
  public final Object loadTarget;
  
  public ImageLoadCallback(Object t, int a) {
    action = a;
    loadTarget = t;
  }
  
  @Override
  public final void onResult(Exception e, Object dd) {
    switch (action) {
        case 0: {
            // The cast requires the result to be an ImageView, even though only the Exception
            // decides the branch.
            var d = (ImageView) dd;

            var u = (GoPayStatusActivity) ImageLoadCallback.this.loadTarget;
            // A null Exception means success: the frame turns transparent, u.O is hidden and N
            // receives true. u.u() is called in both branches.
            if (e == null) {
                FrameLayout fl = u.findViewById(2131363595);
                fl.setBackgroundColor(Color.TRANSPARENT);
                u.O.setVisibility(View.GONE);
                GoPayStatusActivity.N(u, true);
                u.u();
            } else {
                FrameLayout fl = u.findViewById(2131363595);
                fl.setBackgroundColor(u.getResources().getColor(2131099956));
                u.O.setVisibility(View.VISIBLE);

                int ignored = GoPayStatusActivity.R;
                Logger.e("GoPayStatusActivity", e.getMessage());
                GoPayStatusActivity.N(u, false);
                u.u();
                // On failure the user also gets a short toast, after the error message is logged
                // under the activity's tag.
                Toast.makeText(u, u.getString(2132018059), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        case 1: {
            var d = (ImageView) dd;

            var u = (ShopeePayStatusActivity) ImageLoadCallback.this.loadTarget;
            if (e == null) {
                // Same flow as action 0, but with the ShopeePay activity's own frame id.
                FrameLayout fl = u.findViewById(2131365270);
                fl.setBackgroundColor(Color.TRANSPARENT);
                u.O.setVisibility(View.GONE);
                ShopeePayStatusActivity.N(u, true);
                u.u();
            } else {
                FrameLayout fl = u.findViewById(2131365270);
                fl.setBackgroundColor(u.getResources().getColor(2131099956));
                u.O.setVisibility(View.VISIBLE);

                int ignored = ShopeePayStatusActivity.R;
                Logger.e("ShopeePayStatusActivity", e.getMessage());
                ShopeePayStatusActivity.N(u, false);
                u.u();
                Toast.makeText(u, u.getString(2132018059), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        case 2: {
            var d = (LoadRequest) dd;

            ((KeyedLoader) ImageLoadCallback.this.loadTarget).handleResult(e, d);
            return;
        }
        case 3: {
            var d = (LoadRequest) dd;

            ((ImageDrawable) ImageLoadCallback.this.loadTarget).invalidateSelf();
            return;
        }
        default: {
            var d = (LoadFuture) ImageLoadCallback.this.loadTarget;
            // The future's loader and self are passed along with the Exception and result as
            // received.
            RequestLoader.deliver(d.loader, d.self, e, dd);
            return;
        }
    }
  }
}
