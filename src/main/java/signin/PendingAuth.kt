package signin

/**
 * A login waiting to be finished, as the OTP view model holds it; nothing reads one yet, so it
 * has no members.
 */
class PendingAuth
