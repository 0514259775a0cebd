/*
 * Fills the courier tracking screen from two LiveData sources, with the branch choosing which: 0
 * takes a track list and shows it as timed history rows, any other value takes the courier and
 * fills the profile labels, call button and live track button. The unchecked casts in onChanged
 * mean each instance must watch data of the matching type.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.repository.LanguageHelper
import app.model.CourierHistoryModel
import java.text.SimpleDateFormat
import java.util.Locale

class TrackCourierObserver(
    private val fragment: TrackCourierFragment,
    private val branch: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (branch) {
            0 -> onChanged0(value as List<OrderModel.Track>)
            else -> onChanged1(value as OrderModel.Courier)
        }
    }

    private fun onChanged0(t: List<OrderModel.Track>) {
        fragment.trackList = t
        // Each track keeps its text and gets its time as hours and minutes in the app language's
        // locale, e.g. 14:05.
        val historyCourier = t.map {
            val date = it.calendar.time
            CourierHistoryModel(
                it.text,
                SimpleDateFormat("HH:mm", Locale.forLanguageTag(LanguageHelper.languageTag)).format(date)
            )
        }

        fragment.historyRecyclerAdapter.items = historyCourier.toMutableList<Any>()
        fragment.historyRecyclerAdapter.notifyDataSetChanged()
    }

    private fun onChanged1(t: OrderModel.Courier) {
        fragment.courier = t
        // Vendor, name and phone are read from viewModel.courier, not from t; an empty vendor
        // still leaves the trailing space.
        fragment.profileLabelText.text =
            fragment.getString(R.string.fore_tracking_detailed_label) +
                " " +
                (fragment.viewModel.courier.value?.vendor ?: "")
        val dName = fragment.viewModel.courier.value?.driverName
        // A null or empty driver name both show the not available text.
        fragment.profileNameText.text = dName?.ifEmpty { fragment.getString(R.string.not_available) }
            ?: fragment.getString(R.string.not_available)

        val dPhone = fragment.viewModel.courier.value?.driverPhone
        // The test is true when the phone is null or empty, and then calling is disabled.
        if (dPhone?.isEmpty() != false) {
            fragment.profilePhoneText.text = fragment.getString(R.string.not_available)
            fragment.callButton.isEnabled = false
        } else {
            fragment.profilePhoneText.text = dPhone
            fragment.callButton.isEnabled = true
        }

        val urlTrack = fragment.viewModel.courierView.value?.url
        // The button shows only for a non-empty URL from courierView.
        fragment.liveTrackButton.visibility = if (urlTrack?.isEmpty() != false) View.GONE else View.VISIBLE
    }
}
