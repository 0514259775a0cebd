package messaging

import app.appsflyer.AnalyticsHolder
import com.clevertap.android.sdk.CTInboxListener
import com.clevertap.android.sdk.CleverTapAPI
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The app inbox of the analytics SDK: its client (null until the SDK is set up), whether the inbox
 * is ready, and [updates], which fires whenever the inbox messages change (a late subscriber gets the last).
 */
object InboxManager : CTInboxListener {

    /** True once the SDK reported its inbox initialized. */
    @Volatile
    var isEnabled = false
        private set

    val updates: BehaviorSubject<Unit> = BehaviorSubject.create()

    private var listening: CleverTapAPI? = null

    /** The SDK instance; the first time it is seen, the inbox is initialized and listened to. */
    val client: CleverTapAPI?
        get() {
            val api = AnalyticsHolder.cleverTap ?: return null
            if (listening !== api) {
                listening = api
                api.ctNotificationInboxListener = this
                api.initializeInbox()
            }
            return api
        }

    override fun inboxDidInitialize() {
        isEnabled = true
        updates.onNext(Unit)
    }

    override fun inboxMessagesDidUpdate() {
        updates.onNext(Unit)
    }
}
