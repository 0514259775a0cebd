/*
 * Passes LiveData updates into FaqFragment, and the constructor's kind decides how the untyped
 * value is cast and used. View mode switches between the content and search panes, profile data
 * sets the greeting, and group lists refill the adapter. The other kinds refresh the order section
 * or the search results. The casts are unchecked, so a kind must only observe a LiveData of the
 * matching type, or onChanged throws ClassCastException.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProfileModel
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.viewmodel.FaqViewModel
import java.util.Locale

class FaqObserver<T>(
        private val fragment: FaqFragment,
        private val kind: Int) : Observer<T> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(t: T) {
        when (kind) {
            // first mode shows the content, second one the search results
            0 -> when ((t as FaqViewModel.ViewMode).ordinal) {
                // Going back to content also drops search focus and hides the keyboard; switching
                // to search leaves focus alone.
                0 -> {
                    fragment.contentViewGroup.visibility = View.VISIBLE
                    fragment.searchViewGroup.visibility = View.GONE

                    fragment.searchBar.clearFocus()
                    fragment.hideFragmentKeyboard()
                }
                1 -> {
                    fragment.contentViewGroup.visibility = View.GONE
                    fragment.searchViewGroup.visibility = View.VISIBLE
                }
                else -> io.sentry.android.core.SentryLogcatAdapter.e("FAQ", "Invalid view mode, something is wrong!")
            }
            1 -> {
                val model = t as ProfileModel
                // With no attached context the greeting is skipped, but the order section is still
                // refreshed below.
                fragment.context?.let { context ->
                    val username = if (model.isIdZero) {
                        context.getString(R.string.unknown_user)
                    } else {
                        // first word of the name, upper-cased
                        val firstName = model.name.trim().split(" ").first()
                                .uppercase(Locale.ROOT)
                        // For example "  budi santoso" becomes "BUDI" before being passed to
                        // truncateText with 13.
                        FormatUtils.truncateText(13, firstName)
                    }
                    // The username replaces the {name} placeholder in the title string; a name of
                    // only spaces splits to a single empty first word.
                    fragment.greetingText.text = context.getString(R.string.instant_support_title)
                            .replace("{name}", username)
                }
                fragment.updateOrderSection()
            }
            2 -> {
                // Any list passes the List<Nothing> cast, and the whole adapter is redrawn.
                fragment.groupAdapter.faqGroups = t as List<Nothing>
                fragment.groupAdapter.notifyDataSetChanged()
            }
            3 -> {
                fragment.updateOrderSection()
            }
            // Kind 4 and every kind not listed both refresh the search results.
            4 -> {
                fragment.updateSearchResults()
            }
            else -> fragment.updateSearchResults()
        }
    }
}
