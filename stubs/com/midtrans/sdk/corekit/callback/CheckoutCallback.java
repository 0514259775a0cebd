// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to one SDK request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.Token;

public interface CheckoutCallback {
    void onSuccess(Token response);

    void onFailure(Token token, String reason);

    void onError(Throwable error);
}
