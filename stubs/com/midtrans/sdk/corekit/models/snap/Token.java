// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to a checkout: the transaction token, or why there is none.
// Nothing is paid here, so the SDK never fills one; its values stay unset.
package com.midtrans.sdk.corekit.models.snap;

public class Token {
    private String tokenId;
    private String errorMessage;

    public String getTokenId() {
        return tokenId;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
