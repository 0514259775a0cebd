/*
 * Handles the clicks on a store info screen. The integer passed in selects the action: navigate
 * up, open the photo slider, share the store link, or open map directions. The photo and share
 * actions read the store currently held in the view model's live data, and they do nothing when no
 * store has been loaded.
 */
package coffee.fore2.fore.screens

import app.appsflyer.AnalyticsTracker
import android.view.View
import androidx.core.os.bundleOf
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.SlidePhotoModel
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateUp

class StoreInfoClickListener(
    private val fragment: StoreInfoFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            ACTION_BACK -> navigateUp(fragment)
            // apply returns early as a no-op when storeLiveData has no value, so no navigation
            // happens.
            ACTION_PHOTO -> fragment.viewModel.storeLiveData.value?.apply {
                // A store with no image paths gets a single static placeholder drawable, so the
                // slider always has something to show.
                val slidePhotoModel = if (imagePaths.isNotEmpty()) {
                    SlidePhotoModel(SlidePhotoModel.DataType.NETWORK, imagePaths)
                } else {
                    SlidePhotoModel(SlidePhotoModel.DataType.STATIC, staticSources = listOf(R.drawable.ic_logo_empty_store))
                }

                fragment.navigateSafeWithDefaults(
                    R.id.slidePhotosFragment, R.id.action_slidePhotosFragment_self,
                    bundleOf(
                        "data" to slidePhotoModel
                    )
                )
            }

            ACTION_SHARE -> fragment.viewModel.storeLiveData.value?.let { storeModel ->
                if (storeModel.link.isNotEmpty()) {
                    IntentHelper.shareText(storeModel.link, null)
                }

                val properties = hashMapOf(
                    fragment.getString(2132019692) to storeModel.name
                )
                val shareStoreEvent = fragment.getString(2132017349)
                AnalyticsTracker.track(shareStoreEvent, properties)
            }

            // ACTION_FIND and every unrecognised value both open map directions.
            ACTION_FIND -> fragment.openMapDirections()
            else -> fragment.openMapDirections()
        }
    }

    companion object {
        private const val ACTION_BACK = 0
        private const val ACTION_PHOTO = 1
        private const val ACTION_SHARE = 2
        private const val ACTION_FIND = 3
    }

}
