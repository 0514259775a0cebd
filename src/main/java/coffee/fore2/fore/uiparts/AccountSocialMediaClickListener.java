/*
 * Routes a view click to one of the four optional social-media callbacks held by an
 * AccountSocialMedia, picked by the int given at construction. The callback is read from the media
 * object at click time rather than captured in the constructor, so a callback assigned after the
 * listener is attached still runs. When the chosen callback is null the click does nothing.
 */
package coffee.fore2.fore.uiparts;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class AccountSocialMediaClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int kind;
    public final AccountSocialMedia media;

    public AccountSocialMediaClickListener(AccountSocialMedia accountSocialMedia, int i) {
        this.kind = i;
        this.media = accountSocialMedia;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Function0 function0 = this.media.instagramClick;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 1:
                Function0 function02 = this.media.facebookClick;
                if (function02 != null) {
                    function02.invoke();
                    return;
                }
                return;
            case 2:
                Function0 function03 = this.media.youtubeClick;
                if (function03 != null) {
                    function03.invoke();
                    return;
                }
                return;
            // Any kind other than 0, 1 or 2, for example 3 or -1, lands here and fires
            // twitterClick.
            default:
                Function0 function04 = this.media.twitterClick;
                if (function04 != null) {
                    function04.invoke();
                    return;
                }
                return;
        }
    }
}
