package app.appsflyer;

import com.clevertap.android.sdk.Logger;

import java.util.HashMap;


public final class AnalyticsHolder {

    public static final io.reactivex.rxjava3.subjects.PublishSubject fetchSubject;
    // The app's CleverTap instance; null until the SDK has been set up.
    public static com.clevertap.android.sdk.CleverTapAPI cleverTap;
    // Properties sent with the debug screen's test event.
    public static final HashMap<String, Object> defaultProperties = new HashMap<>();
    public static HashMap variables;
    public static boolean isFetching;
    public static final AnalyticsHolder INSTANCE;

    static {
        INSTANCE = new AnalyticsHolder();
        fetchSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        variables = new HashMap();
    }

    public static void fetchVariables() {
        com.clevertap.android.sdk.CleverTapAPI instance = cleverTap;

        // Nothing is sent until cleverTap has been set; CleverTap itself skips the fetch when
        // the account is opted out.
        if (instance != null) {
            Logger.v("variables", "Fetching  variables");
            instance.fetchVariables();
        }
    }

    /** Fetches the variables again, as the debug screen's refresh does. */
    public static void refresh() {
        fetchVariables();
    }

    /** Opens CleverTap's app inbox; nothing happens before CleverTap has been set up. */
    public static void showInbox(android.content.Context context) {
        com.clevertap.android.sdk.CleverTapAPI instance = cleverTap;
        if (instance != null) {
            instance.showAppInbox();
        }
    }

    /** A signed-in user gets the variables of their own profile. */
    public static void onLogin() {
        fetchVariables();
    }
}
