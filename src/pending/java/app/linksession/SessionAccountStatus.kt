/*
 * Derives a three-way account status from a consumer session's verification entries and exposes
 * the session's email and phone with it.
 */
package app.linksession

import com.stripe.android.link.model.AccountStatus
import com.stripe.android.model.ConsumerSession

class SessionAccountStatus(
    val consumerSession: ConsumerSession,
) {
    val email: String = consumerSession.a
    val phone: String = consumerSession.c

    /**
     * The first matching rule wins. A Verified Sms entry and a Started SignUp entry both give
     * Verified, a Started Sms entry gives VerificationStarted, and an empty collection or any
     * other combination gives NeedsVerification.
     */
    val accountStatus: AccountStatus = when {
        consumerSession.i.any {
            it.a == ConsumerSession.VerificationSession.SessionType.Sms && it.c == ConsumerSession.VerificationSession.SessionState.Verified
        } -> AccountStatus.Verified

        consumerSession.i.any {
            it.a == ConsumerSession.VerificationSession.SessionType.SignUp && it.c == ConsumerSession.VerificationSession.SessionState.Started
        } -> AccountStatus.Verified

        consumerSession.i.any {
            it.a == ConsumerSession.VerificationSession.SessionType.Sms && it.c == ConsumerSession.VerificationSession.SessionState.Started
        } -> AccountStatus.VerificationStarted

        else -> AccountStatus.NeedsVerification
    }
}
