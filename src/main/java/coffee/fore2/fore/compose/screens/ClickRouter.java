/*
 * Runs a stored no-argument callback when an Android view is clicked, with an int mode picking one
 * of 29 numbered branches or the default. The clicked view is never looked at. Each branch invokes
 * action once and returns, and some branches first read a static field of one of the imported view
 * classes. Both fields are fixed at construction, so one instance always takes the same branch.
 */
package coffee.fore2.fore.compose.screens;

import android.view.View;

import coffee.fore2.fore.uiparts.AlertCardButtonFloat;
import coffee.fore2.fore.uiparts.CatalogVoucher;
import coffee.fore2.fore.uiparts.HeaderBar;
import coffee.fore2.fore.uiparts.HeaderBarSeamless;
import coffee.fore2.fore.uiparts.HeaderBarSearch;
import coffee.fore2.fore.uiparts.HeaderBarTransparent;
import coffee.fore2.fore.uiparts.HeaderBarV2;
import coffee.fore2.fore.uiparts.HomePktn;
import coffee.fore2.fore.uiparts.LoginHeaderBar;
import coffee.fore2.fore.uiparts.LoyaltyInfo;
import coffee.fore2.fore.uiparts.PaymentListExposure;
import coffee.fore2.fore.uiparts.StoreListChangeMethod;

import kotlin.jvm.functions.Function0;

public final class ClickRouter implements View.OnClickListener {
    /**
     * Callback run on every click. Its return value is discarded, and it must be non-null, because
     * each branch calls invoke on it and a null would throw NullPointerException on the first
     * click.
     */
    public final Function0 action;
    /**
     * Chooses the branch in onClick. Values 0 to 28 have their own case, and any other value,
     * negatives included, falls to default.
     */
    public final int mode;

    /**
     * Takes mode first and action second. Nothing is checked here, so a null action only shows up
     * when a click arrives.
     */
    public ClickRouter(int mode, Function0 action) {
        this.mode = mode;
        this.action = action;
    }

    /**
     * Every mode has the same result: action runs exactly once per click. Branches differ only in
     * which static field, if any, is read first. For example, modes 4 and 5 both read
     * CatalogVoucher.DEFAULT_VALUE, while modes 0 to 2, 19 to 22 and 26 to 28 read nothing.
     */
    @Override
    public final void onClick(View view) {
        // Read into a local once, so every branch calls the same reference.
        Function0 action = this.action;
        // The static field reads below only make sure the owning view class is initialized.
        switch (mode) {
            case 0: {
                action.invoke();
                return;
            }
            case 1: {
                action.invoke();
                return;
            }
            case 2: {
                action.invoke();
                return;
            }
            case 3: {
                // Mode 3 is the only branch that reads a style attribute constant rather than a
                // value field.
                int initTrigger = AlertCardButtonFloat.DEFAULT_STYLE_ATTR;
                action.invoke();
                return;
            }
            case 4: {
                int initTrigger = CatalogVoucher.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 5: {
                int initTrigger = CatalogVoucher.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 6: {
                int initTrigger = HeaderBar.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 7: {
                int initTrigger = HeaderBar.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 8: {
                int initTrigger = HeaderBarSeamless.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 9: {
                int initTrigger = HeaderBarSeamless.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 10: {
                int initTrigger = HeaderBarSearch.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 11: {
                int initTrigger = HeaderBarTransparent.initialValue;
                action.invoke();
                return;
            }
            case 12: {
                int initTrigger = HeaderBarTransparent.initialValue;
                action.invoke();
                return;
            }
            case 13: {
                int initTrigger = HeaderBarV2.initialValue;
                action.invoke();
                return;
            }
            case 14: {
                int initTrigger = HeaderBarV2.initialValue;
                action.invoke();
                return;
            }
            case 15: {
                int initTrigger = HomePktn.defaultValue;
                action.invoke();
                return;
            }
            case 16: {
                int initTrigger = LoginHeaderBar.defaultValue;
                action.invoke();
                return;
            }
            case 17: {
                int initTrigger = LoginHeaderBar.defaultValue;
                action.invoke();
                return;
            }
            case 18: {
                int initTrigger = LoyaltyInfo.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 19: {
                action.invoke();
                return;
            }
            case 20: {
                action.invoke();
                return;
            }
            case 21: {
                action.invoke();
                return;
            }
            case 22: {
                action.invoke();
                return;
            }
            case 23: {
                int initTrigger = PaymentListExposure.defaultValue;
                action.invoke();
                return;
            }
            case 24: {
                int initTrigger = PaymentListExposure.defaultValue;
                action.invoke();
                return;
            }
            case 25: {
                int initTrigger = StoreListChangeMethod.DEFAULT_VALUE;
                action.invoke();
                return;
            }
            case 26: {
                action.invoke();
                return;
            }
            case 27: {
                action.invoke();
                return;
            }
            case 28: {
                action.invoke();
                return;
            }
            // Reached for any mode outside 0 to 28, such as 29 or -1. Like the plain cases, it
            // reads no static field.
            default: {
                action.invoke();
                return;
            }
        }
    }
}
