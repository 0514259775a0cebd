// Stand-in for the Midtrans payment SDK, which no registry serves: the answer to a card tokenisation.
// Nothing is paid here, so the SDK never fills one; its values stay unset.
package com.midtrans.sdk.corekit.models;

public class TokenDetailsResponse {
    private String tokenId;
    private String redirectUrl;

    public String getTokenId() {
        return tokenId;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
