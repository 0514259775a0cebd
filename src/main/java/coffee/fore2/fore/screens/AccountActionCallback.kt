package coffee.fore2.fore.screens

import androidx.appcompat.app.AlertDialog
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.UserRepository

/**
 * The actions of the rows of [AccountFragment]; kind selects one: 0 logs out (after a
 * confirmation), 1 contacts customer service, 2 to 5 open the Instagram, Facebook, YouTube and
 * Twitter pages.
 */
class AccountActionCallback(private val fragment: AccountFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> confirmLogout()
            1 -> IntentHelper.sendWhatsAppMessage("")
            2 -> openPage(R.string.account_social_instagram_url)
            3 -> openPage(R.string.account_social_facebook_url)
            4 -> openPage(R.string.account_social_youtube_url)
            5 -> openPage(R.string.account_social_twitter_url)
        }
    }

    private fun openPage(urlRes: Int) {
        val url = fragment.context?.getString(urlRes).orEmpty()
        if (url.isNotBlank()) IntentHelper.openUrl(url)
    }

    /** Logs out when confirmed, then rebuilds the menu for a signed-out user and shows it from its top row. */
    private fun confirmLogout() {
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.general_confirmation)
            .setMessage(R.string.logout_confirmation)
            .setPositiveButton(R.string.yes) { _, _ ->
                UserRepository.logout()
                UserRepository.dropTokens()
                fragment.adapter.components = fragment.buildMenuItems()
                fragment.adapter.notifyDataSetChanged()
                fragment.listView.setSelection(0)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}
