/*
 * Writes a received id into a HeaderStore. Kind 0 stores it as the advertising-id header with null
 * as empty, and any other kind stores it as push-token.
 */
package coffee.fore2.fore

import com.google.firebase.messaging.HeaderStore

class PushRegistrationCallback(
    val sink: HeaderStore,
    val kind: Int
) : Function1<String?, Unit> {
    override fun invoke(id: String?) {
        when (kind) {
            0 -> sink.setHeader("appsflyer-advertising-id", id ?: "")
            else -> sink.setHeader("push-token", id!!)
        }
    }
}
