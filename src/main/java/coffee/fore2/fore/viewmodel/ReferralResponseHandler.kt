/*
 * Handles referral API results for ReferralViewModel, choosing the branch by kind. Kind 0 sets
 * missionsLive. Kind 1 appends a history page. Kind 2 sets referralLive. Any other kind stores the
 * mission summary and the progress page. Each branch casts result to Boolean and writes nothing
 * when it is false. onResult always returns Unit.
 */
package coffee.fore2.fore.viewmodel

import coffee.fore2.fore.data.repository.ReferralRepository
import callbacks.AddressSelectionHandler
import referral.ReferralSummary
import referral.Referral
import referral.ReferralHistoryItem

class ReferralResponseHandler(val owner: ReferralViewModel, val kind: Int) : AddressSelectionHandler {
    override fun onResult(result: Any?, data: Any?, extra: Any?): Any? {
        when (kind) {

            0 -> {
                val success = result as Boolean
                data as List<Any?>
                if (success)
                    owner.missionsLive.setValue(data)
            }

            1 -> {
                val success = result as Boolean
                data as List<ReferralHistoryItem>
                extra as Int
                owner.apply {
                    // loading is cleared before the success check, so a failed page also clears
                    // it.
                    loading = false
                    if (success) {
                        // totalCount starts at -1, so only the first successful page sets it from
                        // extra.
                        if (totalCount < 0) totalCount = extra
                        // hasMore is true only when the page held fewer than pageSize items: 7 of
                        // 10 gives true, and 10 of 10 gives false.
                        hasMore = data.size < pageSize
                        val historyItems = historyItems.value ?: mutableListOf()
                        // distinctBy keeps the first item for each referralId, so a page received
                        // twice adds no duplicates.
                        this.historyItems.setValue(
                            (historyItems + data).distinctBy { i -> i.referralId }
                        )
                    }
                }
            }

            2 -> {
                val success = result as Boolean
                data as Referral
                if (success)
                    owner.referralLive.setValue(data)
            }

            else -> {
                val success = result as Boolean
                data as ReferralSummary
                if (success) {
                    owner.missionsSource.setValue(data)
                    // Progress is clamped to the range 0..limit
                    val completed = data.completedCount
                    // For example, completedCount 5 with totalMission 3 gives 3, and -1 gives 0.
                    owner.currentPage.value =
                        if (completed >= 0) minOf(completed, ReferralRepository.missionInfo.totalMission)
                        else 0
                }
            }
        }
        return Unit
    }
}
