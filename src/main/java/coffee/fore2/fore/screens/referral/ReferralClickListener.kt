package coffee.fore2.fore.screens.referral

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import coffee.fore2.fore.R
import coffee.fore2.fore.utils.navigateSafeWithDefaults

/**
 * Click listeners of [ReferralFragment], by kind: 0 the terms, 1 copies the referral code, 2 and 3
 * share it, 4 the referral history, 5 and 6 the referral details (no category picked).
 */
class ReferralClickListener(val fragment: ReferralFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.navigateSafeWithDefaults(R.id.referral_graph, R.id.TncFragmentReferralv2)
            1 -> {
                val code = fragment.userReferralCodeText.text.toString()
                val clipboard = view.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("referral_code", code))
            }
            2, 3 -> fragment.shareReferralCode()
            4 -> fragment.navigateSafeWithDefaults(R.id.referral_graph, R.id.referralHistoryFragment)
            else -> fragment.navigateToCategory(-1)
        }
    }
}
