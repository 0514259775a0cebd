/*
 * Captures twelve share-related values at construction. When invoked, it prepares the shared
 * SignUpClient instance and then submits one SignUpRequest built from those values. Nothing is
 * checked or transformed here; each value passes through unchanged, in the constructor's parameter
 * order.
 */
package coffee.fore2.fore.data.repository;

import coffee.fore2.fore.data.model.SocialMediaVendor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import signup.SignUpClient;

/**
 * Prepares the sign-up client and submits a request built from the captured arguments.
 */
public final class ShareActionTask implements Function0<Unit> {
    public final SocialMediaVendor vendor;

    public final int requestCode;

    public final String shareTitle;

    public final String shareText;

    public final String shareUrl;

    public final String imageUrl;

    public final String buttonText;

    public final String source;

    public final boolean showDialog;

    public final Function1<String, Unit> onFailureCallback;

    public final boolean allowShare;

    /**
     * Called with a Boolean and a SocialMediaVendor. The failure callback above takes a String
     * instead.
     */
    public final Function2<Boolean, SocialMediaVendor, Unit> onSuccessCallback;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * parameter list, not the field list.
     */
    public ShareActionTask(String shareTitle, String shareText, String shareUrl, boolean showDialog, String imageUrl,
            String buttonText, boolean allowShare, SocialMediaVendor vendor, String source, int requestCode,
            Function2<Boolean, SocialMediaVendor, Unit> onSuccessCallback, Function1<String, Unit> onFailureCallback) {
        this.shareTitle = shareTitle;
        this.shareText = shareText;
        this.shareUrl = shareUrl;
        this.showDialog = showDialog;
        this.imageUrl = imageUrl;
        this.buttonText = buttonText;
        this.allowShare = allowShare;
        this.vendor = vendor;
        this.source = source;
        this.requestCode = requestCode;
        this.onSuccessCallback = onSuccessCallback;
        this.onFailureCallback = onFailureCallback;
    }

    @Override
    public final Unit invoke() {
        // prepare always runs before submit. Invoking the task twice prepares the client and
        // submits a fresh request twice.
        SignUpClient.instance.prepare();

        // The request takes the arguments in the constructor's parameter order, with the success
        // callback placed before the failure callback.
        SignUpClient.submit(new SignUpRequest(shareTitle, shareText, shareUrl, showDialog,
                imageUrl, buttonText, allowShare, vendor, source, requestCode,
                onSuccessCallback, onFailureCallback));
        return Unit.INSTANCE;
    }
}
