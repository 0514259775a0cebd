// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to one SDK request.
package com.midtrans.sdk.corekit.callback;

import com.midtrans.sdk.corekit.models.snap.TransactionStatusResponse;

public interface GetTransactionStatusCallback {
    void onSuccess(TransactionStatusResponse response);

    void onFailure(TransactionStatusResponse response, String reason);

    void onError(Throwable error);
}
