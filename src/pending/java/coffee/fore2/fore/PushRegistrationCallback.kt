package coffee.fore2.fore

import com.google.firebase.messaging.n_2

class PushRegistrationCallback(
    val sink: n_2,
    val kind: Int
) : Function1<String?, Unit> {
    override fun invoke(id: String?) {
        // Kind 0 sends an empty string for a null id. Any other kind requires a non-null token.
        when (kind) {
            0 -> sink.I("appsflyer-advertising-id", id ?: "")
            else -> sink.I("push-token", id!!)
        }
    }
}
