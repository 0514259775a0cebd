package recap

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData

/**
 * The year-in-review recap's outward actions: the campaign page's call-to-action link, and
 * sharing a captured recap page to an Instagram story.
 */
object RecapCampaignTracker {

    /** The last call-to-action link the user tapped; the screen hosting the recap opens it. */
    val ctaLink = MutableLiveData<String>()

    /** Records a tap on the campaign's call to action with its deeplink [link]; an empty link is ignored. */
    @JvmStatic
    fun trackCtaClick(link: String) {
        if (link.isNotEmpty()) ctaLink.postValue(link)
    }

    /**
     * Opens Instagram's "add to story" with the saved image [uri]; without Instagram it falls back
     * to the system share sheet.
     */
    @JvmStatic
    fun shareImage(uri: Uri, activity: Activity) {
        val story = Intent("com.instagram.share.ADD_TO_STORY").apply {
            setDataAndType(uri, "image/png")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        activity.grantUriPermission("com.instagram.android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(story)
        } catch (e: ActivityNotFoundException) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
