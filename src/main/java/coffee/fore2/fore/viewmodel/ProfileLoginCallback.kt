package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.network.EndpointError

/**
 * Runs when the profile has been reloaded after a successful profile action (linking a social
 * account): the loading flag is cleared and [handler] gets the success with the action's [error].
 * [kind] tells the call sites apart.
 */
class ProfileLoginCallback(
    @JvmField val viewModel: ProfileViewModel,
    @JvmField val handler: (Any?, Any?) -> Any?,
    @JvmField val error: EndpointError?,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        viewModel.isLoading.value = false
        handler.invoke(true, error)
    }
}
