/*
 * Pushes ReferralViewModel updates into ReferralFragment's views, with one ReferralObserver per
 * LiveData and the branch chosen by kind. Kinds 0 and 3 replace the benefit list and the paged
 * referral list. Kind 1 fills in the user's code, success count and savings. Kind 2 fills in the
 * mission summary and, on its first delivery for each fragment, decides how the mission deadline
 * is shown by writing a seconds value to referralSource and setting flagUnused. The default kind
 * renders a count of seconds in one of three ways: as a red live countdown when flagUnused is set,
 * as a date when missions are complete, and otherwise as whole days.
 */
package coffee.fore2.fore.screens.referral

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.LanguageHelper
import colors.ColorResources
import app.format.CurrencyConfig
import referral.ReferralSummary
import referral.ReferralInfo
import app.countdown.VoucherCountDownTimer
import java.util.concurrent.TimeUnit

/**
 * kind selects the branch in onChanged; any value outside 0 to 3 falls through to the time-display
 * branch.
 */
class ReferralObserver(
    val fragment: ReferralFragment,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<*>
                // The cast is unchecked and the list goes to the adapter as it is;
                // notifyDataSetChanged redraws every row because no diff is computed.
                fragment.benefitAdapter.items = items as List<Any>
                fragment.benefitAdapter.notifyDataSetChanged()
            }

            1 -> {
                val info = value as ReferralInfo
                fragment.userReferralSuccessText.text =
                    fragment.resources.getString(R.string.referral_summary_title)
                        .replace("{total}", info.successful.toString())

                fragment.userReferralCodeText.text = info.referralCode

                // A positive saving replaces the invite prompt and hides the share button. Zero or
                // a negative value shows the invite text and the button; for example, moneySaved =
                // 0.0 takes the else branch.
                if (info.moneySaved > 0.0) {
                    fragment.userReferralSavedText.text =
                        fragment.getString(R.string.referral_money_saved)
                            .replace("{saved}", CurrencyConfig.formatAmount(null, info.moneySaved))
                    fragment.userReferralShareButton.visibility = View.GONE
                } else {
                    fragment.userReferralSavedText.text =
                        fragment.getString(R.string.referral_invite_info)

                    fragment.userReferralShareButton.visibility = View.VISIBLE
                }
            }

            2 -> {
                val info = value as ReferralSummary

                fragment.userMissionTitle.text = fragment.getString(R.string.referral_mission_note)
                    .replace("{people}", info.expected.toString())

                fragment.userMissionSubtitle.text =
                    fragment.getString(R.string.referral_settings_hint)
                        .replace("{people}", info.expected.toString())

                fragment.userTotalPrizeText.text =
                    fragment.getString(R.string.referral_settings_link)
                        .replace("{total}", info.mission.toString())

                // Caps the shown progress at the target, so succeeded = 7 with expected = 5 shows
                // 5 of 5.
                val succeed = if (info.succeeded > info.expected) {
                    info.expected
                } else {
                    info.succeeded
                }

                fragment.missionSuccessCount.text =
                    fragment.getString(R.string.referral_settings_fee)
                        .replace("{succeed}", succeed.toString())
                        .replace("{total}", info.expected.toString())

                fragment.missionPointCount.text =
                    fragment.getString(R.string.referral_settings_bonus)
                        .replace("{point}", info.points.toString())
                        .replace("{total}", info.mission.toString())

                // The text is set first so that its plain string can be read back below to find
                // the clickable phrase.
                fragment.prizeDetailText.text = fragment.resources.getString(R.string.referral_mission_title)
                    .replace("{text}", info.title)

                val span = coffee.fore2.fore.utils.ListenerSpan(ReferralClickListener(fragment, 0))
                val spanString = fragment.getString(R.string.referral_period)
                val string = fragment.prizeDetailText.text.toString()
                val spannableString = SpannableString(string)
                // The search ignores case, and both indices come from the same search, so the span
                // covers the first match from its start to start plus the phrase length. When the
                // phrase is absent, the index is -1, no span is set and the text stays plain.
                val startInd = spannableString.indexOf(spanString, ignoreCase = true)
                val endInd = spannableString.indexOf(spanString, ignoreCase = true)
                if (startInd >= 0) spannableString.setSpan(
                    span,
                    startInd,
                    endInd + spanString.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                fragment.prizeDetailText.text = spannableString
                // LinkMovementMethod lets the ListenerSpan receive taps.
                fragment.prizeDetailText.movementMethod = LinkMovementMethod.getInstance()

                fragment.missionCompletedTag.visibility =
                    if (fragment.referralViewModel.isMissionsComplete()) View.VISIBLE else View.GONE

                fragment.missionTimeText.text =
                    fragment.resources.getString(if (fragment.referralViewModel.isMissionsComplete()) R.string.referral_mission_complete else R.string.referral_mission_proses)

                // hasLoaded limits the deadline setup to one run per fragment instance instead of
                // every summary update.
                if (!fragment.hasLoaded) {
                    val viewModel = fragment.referralViewModel
                    // createdAt falls back to 0 when there is no missions value, and it is used
                    // directly as the end time in epoch seconds.
                    val createdAt = viewModel.missionsSource.value?.createdAt ?: 0L
                    val endTime = createdAt

                    val isMissionsComplete = viewModel.isMissionsComplete()
                    if (isMissionsComplete) {
                        // A completed mission sets referralSource to the end time plus one day
                        // (86400 s), and flagUnused = false keeps the default branch off the
                        // countdown path.
                        viewModel.referralSource.setValue(endTime + 24 * 60 * 60)
                        viewModel.flagUnused = false
                    } else {
                        // Counts the seconds until the end time; nothing is set once the deadline
                        // has passed.
                        val leftTime = endTime - System.currentTimeMillis() / 1000
                        if (leftTime > 0) {
                            // Recomputes the same gap in milliseconds. toHours truncates, so only
                            // 25 hours or more counts as more than a day: 90000 s (25 h) shows a
                            // static value, while 89999 s (24 h) starts the live countdown.
                            val nowLeft =
                                (viewModel.missionsSource.value?.createdAt ?: 0L) * 1000 - System.currentTimeMillis()
                            val hours = TimeUnit.MILLISECONDS.toHours(nowLeft)
                            if (hours > 24) {
                                viewModel.referralSource.setValue(leftTime)
                                viewModel.flagUnused = false
                            } else {
                                // Less than a day left: run a live countdown
                                viewModel.flagUnused = true
                                // The previous timer is cancelled and finished before it is
                                // replaced, so it is not left running beside the new one.
                                viewModel.historyJob?.cancel()
                                viewModel.historyJob?.onFinish()
                                viewModel.historyJob = null
                                viewModel.historyJob =
                                    VoucherCountDownTimer(viewModel, 1000L * leftTime, 6)
                                        .apply { start() }
                                // Seeds referralSource with the starting seconds; flagUnused is
                                // already true, so the default branch shows the value as a
                                // countdown.
                                viewModel.referralSource.postValue(leftTime)
                            }
                        }
                    }
                    fragment.hasLoaded = true
                }

                fragment.missionTradePrizeLayout.visibility =
                    if (info.hasActiveReferralMission) View.VISIBLE else View.GONE

                // Bonuses go to the list adapter as extra data, and all rows are redrawn.
                fragment.referralListAdapter.extra = info.bonuses
                fragment.referralListAdapter.notifyDataSetChanged()
            }

            3 -> {
                // Replaces the whole page list; the extra set by kind 2 is left unchanged.
                val pageHistory = value as List<*>
                fragment.referralListAdapter.items = pageHistory
                fragment.referralListAdapter.notifyDataSetChanged()
            }

            else -> {
                // value is a count of seconds, and each path below multiplies it by 1000 before
                // converting.
                val time = value as Long

                val viewModel = fragment.referralViewModel
                if (viewModel.flagUnused) {
                    fragment.missionTimeCount.setTextColor(
                        ColorResources.getColor(fragment.resources, R.color.red)
                    )
                    val time = time * 1000
                    val interval = fragment.resources
                    // Hours wrap at 24, so 3725 s shows 1 hour, 2 minutes and 5 seconds, and a
                    // value longer than a day drops its whole days.
                    val hours = TimeUnit.MILLISECONDS.toHours(time) % 24
                    val mins = TimeUnit.MILLISECONDS.toMinutes(time) % 60
                    val secs = TimeUnit.MILLISECONDS.toSeconds(time) % 60

                    val hoursLabel = interval.getString(2132018477)
                    val minsLabel = interval.getString(2132018963)
                    val secsLabel = interval.getString(2132019911)

                    fragment.missionTimeCount.text = String.format(
                        "%d " + hoursLabel + " : %d " + minsLabel + " : %d " + secsLabel,
                        hours,
                        mins,
                        secs
                    )
                } else {
                    // Completed missions show the value as an absolute date in dd MMM yyyy form,
                    // using the app's selected language.
                    if (viewModel.missionsComplete) {
                        val locale =
                            java.util.Locale.forLanguageTag(LanguageHelper.selectedLanguage)
                        val date = java.text.SimpleDateFormat("dd MMM yyyy", locale)
                            .format(java.util.Date(time * 1000))
                        fragment.missionTimeCount.text = date
                    } else {
                        // Counts whole days left, truncated: 172799 s is 47 hours, which gives 1
                        // day.
                        val days =
                            TimeUnit.MILLISECONDS.toHours(time * 1000) / 24

                        val interval =
                            fragment.resources.getString(R.string.referral_success_countdown)
                                .replace("{days}", days.toString())

                        fragment.missionTimeCount.text = interval
                    }
                }
            }
        }
    }
}
