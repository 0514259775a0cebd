/*
 * Runs one of two actions on the free-coffee fragment. Kind 0 navigates up. Any other kind checks
 * the fragment's discount and then either navigates to the referral success screen or opens the
 * web screen on the referral terms page. For the web screen it passes a header title, the page
 * URL, and flags that ask it to use the page title and enable JavaScript.
 */
package coffee.fore2.fore.screens;

import androidx.core.os.BundleKt;
import android.content.Context;

import coffee.fore2.fore.R;
import coffee.fore2.fore.utils.AppUtilsKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions on the free-coffee screen: back navigation and the referral terms page.
 */
public final class FreeCoffeeAction implements Function0<Unit> {
    public final int kind;

    public final FreeCoffeeFragment fragment;

    public FreeCoffeeAction(FreeCoffeeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                AppUtilsKt.navigateUp(fragment);
                break;
            }
            default: {
                FreeCoffeeFragment thiz = fragment;
                // Only a discount of exactly 30 takes the success route. A discount of 29 or 31
                // opens the terms page instead.
                if (thiz.getDiscount() == 30) {
                    AppUtilsKt.navigateSafe(
                            thiz,
                            R.id.action_freeCoffeeFragment_to_referralSuccessFragment,
                    R.id.freeCoffeeFragment, null, null, 28);
                } else {
                    Context context = thiz.getContext();
                    String headerTitle;
                    // If the fragment has no context, or the string lookup gives null, the header
                    // title falls back to an empty string instead of throwing.
                    if (context == null || (headerTitle = context.getString(R.string.referral_tnc)) == null) {
                        headerTitle = "";
                    }
                    Pair pair = new Pair<>("headerTitle", headerTitle);
                    Boolean enabled = Boolean.TRUE;
                    // The same Boolean.TRUE is passed for both useWebTitle and useJavascript, so
                    // the two flags are always on together for this page.
                    AppUtilsKt.navigateWithArgs(
                            thiz,
                            R.id.webFragment,
                            BundleKt.bundleOf(
                            pair,
                            new Pair<>(
                                    "useWebTitle",
                                    enabled
                            ),
                            new Pair<>(
                                    "url",
                                    "https://brand.example/referral-new-tnc/"
                            ),
                            new Pair<>(
                                    "useJavascript",
                                    enabled
                            )
                    ));
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
