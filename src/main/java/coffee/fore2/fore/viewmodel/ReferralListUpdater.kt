/*
 * Holds the observer bodies for ReferralViewModel's mediators. Kinds 0 and 1 re-run filterHistory
 * when the items or the tab change. Other kinds rebuild missionsFilter from a ReferralSummary.
 */
package coffee.fore2.fore.viewmodel

import referral.Mission
import referral.ReferralSummary

class ReferralListUpdater(val owner: ReferralViewModel, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null tab falls back to 0, which is the unfiltered list.
                owner.filterHistory(owner.pageSource.value ?: 0)
            }

            1 -> {
                value as Int
                owner.filterHistory(value)
            }

            else -> {
                value as ReferralSummary
                // Fill up with empty missions until the required count is reached
                val missing = value.requiredCount - value.missions.size
                // For example, requiredCount 3 with one mission adds two blank missions, and five
                // missions are trimmed to three by take.
                val padded = if (missing > 0) {
                    value.missions + (0 until missing).map { Mission("", "") }
                } else
                    value.missions
                owner.missionsFilter.setValue(padded.take(value.requiredCount))
            }
        }
    }
}
