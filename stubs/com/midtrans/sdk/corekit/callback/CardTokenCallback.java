// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to one SDK request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.TokenDetailsResponse;

public interface CardTokenCallback {
    void onSuccess(TokenDetailsResponse response);

    void onFailure(TokenDetailsResponse response, String reason);

    void onError(Throwable error);
}
