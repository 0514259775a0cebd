package coffee.fore2.fore.compose

/**
 * A no-argument action posted for later (see actions.postAction); [kind] picks it. Kind 27 is the
 * onboarding screen's action for a user who is not logged in: the screen stays where it is, so
 * there is nothing to run. Like the empty kinds of the other action groups, the other kinds do
 * nothing either.
 */
class DeferredAction(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            27 -> Unit
            else -> Unit
        }
    }
}
