/*
 * One Observer class serves several StoreMapFragment data streams, and the mode passed to the
 * constructor decides how each emitted value is cast and applied. Mode 0 switches between the
 * content and search layouts. Mode 1 creates or updates map markers in the fragment's mapMarkers
 * map, keyed by store id. Mode 2 fills the store card and acts on the selected store's marker.
 * Mode 3, like any other mode, reruns the search results. Each instance must observe a stream
 * whose values match its mode, or the cast throws ClassCastException, and it relies on the
 * fragment's views and map fields being set when a value arrives.
 */
package coffee.fore2.fore.screens

import android.os.RemoteException
import android.view.View
import androidx.lifecycle.Observer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreModel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.utils.FormatUtils
import coffee.fore2.fore.utils.clearColorFilter
import coffee.fore2.fore.utils.hideFragmentKeyboard
import coffee.fore2.fore.utils.setGrayscale
import coffee.fore2.fore.viewmodel.StoreMapViewModel
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException
import app.parcel.ImageLoader
import coffee.fore2.fore.imageloader.ImageRequestBuilder

class StoreMapObserver(val fragment: StoreMapFragment, val mode: Int): Observer<Any> {

    override fun onChanged(o: Any) {
        when(mode){
            0->{
                val viewMode =o as StoreMapViewModel.ViewMode
                // Branches on the enum's ordinal, so the first ViewMode constant shows the content
                // and the second shows search; reordering the constants changes which layout each
                // value selects.
                when (viewMode.ordinal) {
                    0 -> {
                        fragment.contentViewGroup.visibility = View.VISIBLE
                        fragment.searchViewGroup.visibility = View.GONE
                        // Clearing focus and hiding the keyboard keep the hidden search bar from
                        // holding input after leaving search.
                        fragment.searchBar.clearFocus()
                        hideFragmentKeyboard(fragment)
                    }
                    1 -> {
                        fragment.contentViewGroup.visibility = View.GONE
                        fragment.searchViewGroup.visibility = View.VISIBLE
                    }
                    else -> {
                        io.sentry.android.core.SentryLogcatAdapter.e("Store Map", "Undefined view mode, something is wrong")
                    }
                }
            }
            // Existing markers are updated in place and new ids get a new marker; markers whose
            // ids are missing from this list are not removed here.
            1->{
                (o as List<StoreModel>).let {models->
                    fragment.googleMap?.run {
                        models.forEach {store ->
                            if (fragment.mapMarkers.containsKey(store.id)) {
                                // Keyed by store id, so a store that arrives again reuses its
                                // marker instead of adding a duplicate.
                                fragment.mapMarkers[store.id]?.apply {
                                    this.c(store)
                                    // The icon resource depends only on isOpen, and new markers
                                    // below make the same choice.
                                    val icon = if (store.isOpen) L1.f_2.l(2131231603) else L1.f_2.l(2131231605)
                                    // hand the new icon straight to the marker delegate
                                    try {
                                        val descriptor = icon.c as V5.b_2
                                        val delegate = this.a as e6.i_2
                                        val parcel = delegate.O()
                                        e6.b_2.c(parcel, descriptor)
                                        delegate.R(parcel, 18)
                                    } catch (e: RemoteException) {
                                        // Remote failures are rethrown unchecked as
                                        // RuntimeRemoteException, so they reach whoever delivered
                                        // the value to onChanged.
                                        throw RuntimeRemoteException(e)
                                    }
                                }
                            } else {
                                val markerOptions = MarkerOptions()
                                markerOptions.e = if (store.isOpen) L1.f_2.l(2131231603) else L1.f_2.l(2131231605)
                                markerOptions.a = store.getLatLng()
                                // Only a non-null marker is tagged with its store and stored, so a
                                // failed add leaves the id absent and it is tried again on the
                                // next list.
                                this.a(markerOptions)?.apply {
                                    this.c(store)
                                    fragment.mapMarkers[store.id] = this
                                }
                            }
                        }
                    }
                    // Runs even when googleMap is null, in which case no marker was touched.
                    fragment.refreshMarkers()
                }
            }
            2->{
                (o as StoreModel).let {
                    // An invalid id shows the loading layout in place of the card; INVISIBLE keeps
                    // the card's space in the layout.
                    if (it.isIdInvalid()) {
                        fragment.storeCard.visibility = View.INVISIBLE
                        fragment.storeLoadingLayout.visibility = View.VISIBLE
                    } else {
                        fragment.storeCard.visibility = View.VISIBLE
                        fragment.storeLoadingLayout.visibility = View.GONE

                        // Only the first image path is loaded, with the logo as placeholder; a
                        // store without images shows the logo directly.
                        if (it.imagePaths.isNotEmpty()) {
                            val path = it.imagePaths.first()
                            val request = ImageRequestBuilder()
                            request.fromFragment(fragment)
                            request.url(path)
                            request.placeholder(R.drawable.logo_white)
                            request.imageView = fragment.storeImage
                            ImageLoader.load(request)
                        } else {
                            fragment.storeImage.setImageResource(R.drawable.logo_white)
                        }

                        // The same ImageView is reused for each store, so clearing the filter for
                        // an open store undoes the grayscale left by an earlier closed one.
                        if (it.isOpen) {
                            fragment.storeImage.clearColorFilter()
                        } else {
                            fragment.storeImage.setGrayscale()
                        }

                        fragment.storeFlag.setStoreClosedColor(!it.isOpen)
                        fragment.storeDistanceText.text = it.getDistanceText()
                        fragment.storeNameText.text = it.name
                        fragment.storeStatusText.text = FormatUtils.storeStatusText(it,fragment.context)
                        fragment.storeScheduleText.text = FormatUtils.storeLabel(store = it,context = fragment.context)
                        fragment.storeAddressText.text = it.address
                        fragment.storeDotText.visibility =
                            if (it.isComingSoon()) View.GONE else View.VISIBLE
                        // The busy notice is shown for busy stores and hidden for all others.
                        if (it.crowdLevel == CrowdLevel.BUSY) {
                            fragment.busyNoticeView.visibility = View.VISIBLE
                        } else {
                            fragment.busyNoticeView.visibility = View.GONE
                        }
                        // Coming-soon stores disable every text and the select button whatever
                        // isOpen says. Otherwise the texts follow isOpen, and the button is also
                        // enabled for a closed store when canSelectClosedStore is true: a closed
                        // store with that flag set gets greyed texts but a usable button.
                        if (it.isComingSoon()) {
                            fragment.storeStatusText.isEnabled = false
                            fragment.storeNameText.isEnabled = false
                            fragment.storeAddressText.isEnabled = false
                            fragment.storeDotText.isEnabled = false
                            fragment.storeScheduleText.isEnabled = false
                            fragment.storeSelectButton.setButtonEnabled(false)
                        } else {
                            fragment.storeStatusText.isEnabled = it.isOpen
                            fragment.storeNameText.isEnabled = it.isOpen
                            fragment.storeAddressText.isEnabled = it.isOpen
                            fragment.storeDotText.isEnabled = it.isOpen
                            fragment.storeScheduleText.isEnabled = it.isOpen
                            fragment.storeSelectButton.setButtonEnabled(it.isOpen || fragment.canSelectClosedStore)
                        }
                        fragment.storeFlag.setPickupOnly(it.storeType == StoreType.PICKUP_ONLY)
                        fragment.storeFlag.setDeliExist(it.deliExist)

                        // Nothing in this block runs when mapMarkers has no marker for this
                        // store's id.
                        fragment.mapMarkers[it.id]?.apply {
                            // read the marker position from its delegate
                            val position = try {
                                val delegate = this.a as e6.i_2
                                val parcel = delegate.N(delegate.O(), 4)
                                val latLng = e6.b_2.a(parcel, LatLng.CREATOR) as LatLng?
                                parcel.recycle()
                                // The parcel is recycled before the position read from it is
                                // returned.
                                latLng
                            } catch (e: RemoteException) {
                                throw RuntimeRemoteException(e)
                            }
                            // A null position skips only the googleMap call; the delegate call
                            // below still runs.
                            if (position != null) {
                                fragment.googleMap?.b(U5.a_2.Q(position))
                            }
                            try {
                                val delegate = this.a as e6.i_2
                                delegate.R(delegate.O(), 11)
                            } catch (e: RemoteException) {
                                throw RuntimeRemoteException(e)
                            }
                        }
                    }
                }
            }
            3->{
                (o as Boolean).let {
                    // The Boolean value itself is unused; any emission just reruns
                    // updateSearchResults.
                    fragment.updateSearchResults()
                }
            }
            else->{
                fragment.updateSearchResults()
            }
        }
    }
}
