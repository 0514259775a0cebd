/*
 * Click handlers for a dialog shown from HomeNewFragment. Each handler tracks an event named by a
 * fragment string and then dismisses the dialog. Kind 0 stops there; every other kind also
 * navigates from the home fragment with default options.
 */
package coffee.fore2.fore.screens;

import android.view.View;

import coffee.fore2.fore.utils.AppUtilsKt;
import androidx.appcompat.app.AlertDialog;

public final class FragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeNewFragment fragment;
    public final AlertDialog dialog;

    public FragmentClickListener(HomeNewFragment fragment, AlertDialog dialog, int i) {
        this.kind = i;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                HomeNewFragment fragment = this.fragment;
                // getString needs the fragment to be attached, so a detached fragment skips the
                // event but still closes the dialog.
                if (fragment.getContext() != null) {
                    String string = fragment.getString(2132017285);
                    AppUtils.trackEvent(string, "getString(...)", string);
                }
                this.dialog.dismiss();
                return;
            default:
                HomeNewFragment homeFragment = this.fragment;
                if (homeFragment.getContext() != null) {
                    String string2 = homeFragment.getString(2132017286);
                    AppUtils.trackEvent(string2, "getString(...)", string2);
                }
                this.dialog.dismiss();
                // Navigation happens after the dismiss call, so the dialog is already closed when
                // the destination changes.
                AppUtilsKt.navigateSafeWithDefaults(homeFragment, 2131363683, 2131362024, null, null, 28);
                return;
        }
    }
}
