package coffee.fore2.fore.screens;

import android.os.Bundle;

import coffee.fore2.fore.uiparts.ProgressDialog;

import loyalty.LoyaltyViewModel;

/**
 * Screen callbacks shared by the screens that implement it.
 */
public interface ScreenContract {

    /**
     * Implementations supply these so shared screen code can drive a screen without knowing its
     * concrete type.
     */
    ProgressDialog getHeader();

    LoyaltyViewModel getNavigator();

    void bindViews();

    void refresh();

    void restoreState(Bundle savedInstanceState);

    void saveState(Bundle outState);

    void onBackPressed();
}
