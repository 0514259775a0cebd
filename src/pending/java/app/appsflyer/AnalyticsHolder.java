package app.appsflyer;

import app.callbacks.CleverTapMain;
import app.callbacks.CoreConfig;
import com.clevertap.android.sdk.Logger;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AnalyticsHolder {

    public static final io.reactivex.rxjava3.subjects.PublishSubject fetchSubject;
    public static com.clevertap.android.sdk.a_2 cleverTapInstance;
    public static HashMap variables;
    public static boolean isFetching;
    public static final AnalyticsHolder INSTANCE;

    static {
        INSTANCE = new AnalyticsHolder();
        fetchSubject = io.reactivex.rxjava3.subjects.PublishSubject.create();
        variables = new HashMap();
    }

    public static void fetchVariables() {
        com.clevertap.android.sdk.a_2 instance = cleverTapInstance;

        // Nothing is sent until cleverTapInstance has been set.
        if (instance != null) {
            CoreConfig coreConfig = instance.b;

            // The fetch is skipped whenever coreConfig.a.p is true.
            if (!coreConfig.a.p) {
                Logger.v("variables", "Fetching  variables");
                JSONObject request = new JSONObject();
                JSONObject eventData = new JSONObject();
                try {
                    eventData.put("t", 4);
                    request.put("evtName", "wzrk_fetch");
                    request.put("evtData", eventData);
                } catch (JSONException exception) {
                    Logger.v("CleverTap", "Failed while parsing fetch request as json:", exception);
                }

                CleverTapMain queue = coreConfig.f;
                ((CleverTapMain) queue.k).C(queue.c, request, 7);
            }
        }
    }
}
