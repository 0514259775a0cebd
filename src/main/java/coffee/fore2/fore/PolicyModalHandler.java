/*
 * Runs one of four actions for the policy modal of a MainActivity, chosen by the kind given at
 * construction. Kinds 0 and 1 close the modal by setting the activity's compose state to null.
 * Kind 1 first queues a POST to user/terms/agree with an empty JSON body. Kind 2 opens the terms
 * page and every other kind opens the privacy page, each in a VIEW intent, with the URL built from
 * the current country code and language.
 */
package coffee.fore2.fore;

import android.content.Intent;
import android.net.Uri;

import api.ApiRequest;
import app.network.handlers.ResponseListener;
import requests.RequestDispatcher;

import coffee.fore2.fore.compose.UiActionHandler;
import coffee.fore2.fore.data.repository.CountryRepository;
import coffee.fore2.fore.data.repository.LanguageHelper;
import coffee.fore2.fore.utils.LegalUrls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONObject;

public final class PolicyModalHandler implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public PolicyModalHandler(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        MainActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.getComposeState().setValue(null);
                return Unit.INSTANCE;
            case 1: {
                UiActionHandler handler = new UiActionHandler(13);
                ApiRequest call = com.bumptech.glide.ApiRequestFactory.post("user/terms/agree", new JSONObject());
                call.addListener(new ResponseListener(handler));
                // When no API client is available the request is not sent, yet the modal still
                // closes on the next step.
                RequestDispatcher queue = coffee.fore2.fore.network.EndpointManager.getApiClient();
                if (queue != null) {
                    queue.enqueue(call);
                }
                activity.getComposeState().setValue(null);
                return Unit.INSTANCE;
            }
            case 2: {
                // Country and language are read each time the handler runs, so a change made after
                // construction is picked up.
                String url = LegalUrls.termsUrl(CountryRepository.INSTANCE.getCurrentCountry().getCode(), LanguageHelper.INSTANCE.getLanguage());
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return Unit.INSTANCE;
            }
            default: {
                String url = LegalUrls.privacyUrl(CountryRepository.INSTANCE.getCurrentCountry().getCode(), LanguageHelper.INSTANCE.getLanguage());
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return Unit.INSTANCE;
            }
        }
    }
}
