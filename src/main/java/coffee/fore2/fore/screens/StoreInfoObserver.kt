/*
 * Feeds StoreInfoFragment from two store sources, chosen by index. Index 0 takes a StoreModel and
 * renders the photo, texts, flags and select button, and decides which schedule views are shown.
 * Any other index takes a StoreInfoModel and fills those schedule views with pickup and delivery
 * hours. The StoreModel path may update fragment.store and always ends with updateMapMarker. A
 * value of the wrong type for the index throws ClassCastException.
 */
package coffee.fore2.fore.screens

import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.setGrayscale
import app.parcel.ImageLoader
import app.model.StoreInfoModel
import coffee.fore2.fore.imageloader.ImageRequestBuilder

class StoreInfoObserver(
    val fragment: StoreInfoFragment,
    val index: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
      when (index) {
           0 -> {
                val storeInfo = value as StoreModel
                fragment.hideLoading()
                // fragment.store is replaced only when its id is invalid or matches the incoming
                // id, so an update for a different store does not replace it. The views below are
                // still drawn from the incoming value either way.
                if (fragment.store.isIdInvalid() || fragment.store.id == storeInfo.id) {
                    fragment.store = value
                }
                if (storeInfo.crowdLevel == CrowdLevel.BUSY) {
                    // The warning is shown for busy stores and hidden again on later updates
                    // for stores that are not busy.
                    fragment.busyWarningView.visibility = View.VISIBLE
                } else {
                    fragment.busyWarningView.visibility = View.GONE
                }
                // Only the first image path is loaded, with the placeholder shown meanwhile. With
                // no paths, the placeholder is set directly, or null if the fragment has no
                // context.
                if (storeInfo.imagePaths.isNotEmpty()) {
                    val imageRequest = ImageRequestBuilder()
                    imageRequest.withFragment(fragment)
                    imageRequest.imagePath(storeInfo.imagePaths.first())
                    imageRequest.placeHolder(R.drawable.bg_image_placeholder)
                    imageRequest.destination = fragment.photoImage
                    ImageLoader.load(imageRequest)
                } else {
                    fragment.photoImage.setImageDrawable(
                        fragment.context?.getDrawable(R.drawable.bg_image_placeholder)
                    )
                }
                // Closed stores get a grayscale photo; for open ones the filter is cleared, so a
                // later update for an open store does not stay gray.
                if (storeInfo.isOpen) {
                    fragment.photoImage.clearColorFilter()
                } else {
                    fragment.photoImage.setGrayscale()
                }
                fragment.photoTitle.text = storeInfo.name
                fragment.photoSubtitle.text = storeInfo.address
                fragment.titleText.text = storeInfo.displayConcept
                fragment.descText.text = storeInfo.desc
                // Selection is allowed for open stores, and for closed ones only when
                // canSelectClosedStore is true.
                fragment.selectButton.setButtonEnabled(
                    storeInfo.isOpen || fragment.canSelectClosedStore
                )
                fragment.storeFlag.setPickupOnly(storeInfo.storeType == StoreType.PICKUP_ONLY)
                fragment.storeFlag.setDeliExist(storeInfo.deliExist)
                // PICKUP_ONLY shows just the pickup schedule, DELIVERY_ONLY just the delivery
                // schedule, and every other type shows both.
                when (storeInfo.storeType) {
                    StoreType.PICKUP_ONLY -> {
                        fragment.pickupScheduleView.visibility = View.VISIBLE
                        fragment.deliveryScheduleView.visibility = View.GONE
                    }
                    StoreType.DELIVERY_ONLY -> {
                        fragment.pickupScheduleView.visibility = View.GONE
                        fragment.deliveryScheduleView.visibility = View.VISIBLE
                    }
                    else -> {
                        fragment.pickupScheduleView.visibility = View.VISIBLE
                        fragment.deliveryScheduleView.visibility = View.VISIBLE
                    }
                }
                fragment.updateMapMarker()
            }
            else -> {
                val storeInfo =
                    value as StoreInfoModel
                // Both schedules are filled even if the store type hides one of them, and the
                // group becomes visible only once this data arrives.
                fragment.scheduleViewGroup.visibility = View.VISIBLE
                fragment.pickupScheduleView.setSchedule(storeInfo.pickupSchedules)
                fragment.deliveryScheduleView.setSchedule(storeInfo.deliverySchedules)
            }
        }
    }
}
