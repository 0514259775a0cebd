// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to one SDK request.
package com.midtrans.sdk.corekit.callback;

public interface DeleteCardCallback {
    void onSuccess(Void response);

    void onFailure(Void response);

    void onError(Throwable error);
}
