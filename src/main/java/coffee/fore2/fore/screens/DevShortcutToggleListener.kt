/*
 * Handles a debug switch on DevShortcutFragment by saving its checked state in private
 * SharedPreferences. caseId 0 stores the dev-API flag and repoints the shared API client's host,
 * and any other case stores the checkout coachmark flag.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.widget.CompoundButton
import coffee.fore2.fore.network.EndpointManager

class DevShortcutToggleListener(
    @JvmField val fragment: DevShortcutFragment,
    @JvmField val caseId: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(view: CompoundButton, isChecked: Boolean) {
        when (caseId) {
            0 -> {
                val sharedPreferences =
                    fragment.requireContext().getSharedPreferences("network_util", Context.MODE_PRIVATE)
                sharedPreferences.edit().putBoolean("use_devapi2", isChecked).apply()
                // If EndpointManager.apiClient or its hostConfig is null, the host update is skipped. A hostConfig of
                // another type makes the cast throw.
                val router = EndpointManager.apiClient?.headers
                // When checked, the client moves to the fixed host; when unchecked, it returns to
                // its own baseHost, so switching off undoes the change.
                router?.let { it.host = if (isChecked) "api.brewhouse.example" else it.baseHost }
            }
            else -> {
                // Uses context rather than requireContext, so a detached fragment skips the write
                // instead of throwing.
                val ctx = fragment.context
                val editor = ctx?.getSharedPreferences("debug", Context.MODE_PRIVATE)?.edit()
                editor?.putBoolean("show_checkout_coachmark", isChecked)
                editor?.apply()
                editor?.commit()
            }
        }
    }
}
