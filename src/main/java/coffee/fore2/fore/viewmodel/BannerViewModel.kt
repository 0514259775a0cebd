package coffee.fore2.fore.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import banner.Banner
import coffee.fore2.fore.data.repository.BannerRepository
import coffee.fore2.fore.data.repository.CartRepository

/** The home banners of the selected store, over [BannerRepository]. */
class BannerViewModel : ViewModel() {

    val banners = mutableStateOf<List<Banner>>(emptyList())

    /** Fetches the landscape and square banners again; a failed fetch keeps the last list. */
    fun refresh() {
        BannerRepository.fetchSquareBanner(CartRepository.getStoreId(), "landscape") { success, landscape, _ ->
            BannerRepository.fetchSquareBanner(CartRepository.getStoreId()) { ok, list, _ ->
                if (success && ok) banners.value = landscape + list
            }
        }
    }
}
