/*
 * Shows a loading layout for the banner id passed in the arguments and hands the resolved banner
 * to a UiActionHandler built with this fragment and type 4. It reads the banner from
 * BannerRepository's cache first, and otherwise asks BannerRepository by id and forwards the
 * result to the same handler. A missing or non-positive id makes the screen navigate up at once.
 * The disposables container is cleared when the view is destroyed and disposed when the fragment
 * itself is destroyed.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.network.handlers.ResponseListener
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.repository.BannerRepository
import coffee.fore2.fore.data.repository.RepositoryResponseHandler
import coffee.fore2.fore.utils.navigateUp
import coffee.fore2.fore.viewmodel.BaseStateViewModel
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.HashMap
import java.util.LinkedHashMap

class BannerLoadFragment : BaseFragment(false){

    override fun getScreenNameRes(): Int = R.string.banner_load
    override fun getScreenParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            arguments?.let {
                // The analytics params report the banner id under the content_id key, or 0 if the
                // argument is absent; with no arguments at all the map stays empty.
                put(getString(R.string.content_id), it.getInt("banner_id",0))
            }
        }
    }
    /**
     * Scoped to the host activity, so this view model outlives the fragment and is shared with
     * other fragments of that activity.
     */
    val bannerViewModel by activityViewModels<BaseStateViewModel>()
    val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.banner_load_fragment, container, false)


    override fun onDestroy() {
        super.onDestroy()
        // After dispose the container disposes anything added later, so this runs only at fragment
        // teardown; clear in onDestroyView leaves it reusable for a recreated view.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both null arguments and a missing key give 0, which fails the check below and leads to
        // navigateUp.
        val bannerId = arguments?.getInt("banner_id") ?: 0
        if (bannerId > 0) {
            val callback = UiActionHandler(this, 4)
            // Use the cached banner when available, otherwise request the landscape, then the square banners
            val cachedBanner = BannerRepository.bannerCache[bannerId]
            if (cachedBanner != null) {
                callback.invoke(cachedBanner)
                // Returning here skips both the repository request and navigateUp.
                return
            }
            // The requests fetch every landscape, then every square banner, and the callback is
            // given bannerId so the one wanted can be picked from the response.
            BannerRepository.getBannerById(bannerId) { callback.invoke(it) }
            // Without this return, navigateUp would close the screen while the request is still
            // pending.
            return
        }
        navigateUp()
    }
}
