/*
 * Dispatches a click to either the version callback or the logout callback of an AccountVersion.
 * The callback is looked up at click time, so later assignments take effect, and a null callback
 * turns the click into a no-op.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AccountVersionClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final AccountVersion accountVersion;

    public AccountVersionClickListener(AccountVersion accountVersion, int i) {
        this.kind = i;
        this.accountVersion = accountVersion;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.accountVersion.versionClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            // Every kind except 0 triggers logoutClick, so passing 1, 2 or any other value behaves
            // the same.
            default:
                Function0 function02 = this.accountVersion.logoutClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
        }
    }
}
