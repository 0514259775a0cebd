/*
 * Plays a splash video and leaves the splash only when three flags are all set: videoReady,
 * loginResolved and bannerRequested. checkStartup is the entry point that fills them in: it reads
 * or subscribes to the login status and the feature flags, and each path that sets a flag then
 * calls tryFinishSplash. The started flag lets checkStartup subscribe only once; later calls just
 * retry the finish. onPause drops the subscriptions and resets started, so onResume re-runs
 * checkStartup with the video treated as ready.
 */
package coffee.fore2.fore.screens

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Environment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.VideoView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import api.ApiRequest
import app.network.handlers.ResponseListener
import coffee.fore2.fore.R
import coffee.fore2.fore.compose.screens.UiActionHandler
import coffee.fore2.fore.data.repository.ApiResponseHandler2
import coffee.fore2.fore.data.repository.SplashVideoRepository
import coffee.fore2.fore.data.repository.AssetJsonReader
import coffee.fore2.fore.data.repository.FeatureFlags
import coffee.fore2.fore.data.repository.RepositoryLoginObserver
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.network.RequestMethod
import coffee.fore2.fore.viewmodel.AppContextViewModel
import coffee.fore2.fore.network.EndpointManager
import databinding.VideoFragmentContainerBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.io.File

class SplashFragment : Fragment() {

    lateinit var splashVideo: VideoView
    private var animator: ViewPropertyAnimator? = null
    private var paused = false
    private var videoReady = false
    private var started = false
    private var loginResolved = false
    private var bannerRequested = false
    private val viewModel: AppContextViewModel by activityViewModels()
    private var pendingGuides = emptyList<String>()
    private val disposables = CompositeDisposable()
    /**
     * defaultTheme holds the same value as the entry for key "2".
     */
    val themeIds = mapOf("1" to "2131951629", "2" to "2131951628")
    val defaultTheme = "2131951628"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.video_fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = VideoFragmentContainerBinding.bind(view)
        splashVideo = binding.splashVideo
        // tryFinishSplash calls this through viewModel.goToMainFragment once the splash may end.
        viewModel.goToMainFragment = SplashStartAction(this, 0)
        // A video that can't be played ends the splash as if it had played.
        splashVideo.setOnErrorListener { _, _, _ -> onVideoPrepared(); true }
        // The downloaded splash video of the day when there is one, else the built-in one.
        SplashVideoRepository.getSplashVideoInfo(
            { view.post { SplashStartAction(this, 1).invoke() } },
            {
                // The file name is the part of it.file after its last '/', looked up in the app's
                // external Downloads folder.
                val folder = view.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                UiActionHandler(this, 17).invoke(Uri.fromFile(File(folder, it.file.substringAfterLast('/'))))
            }
        )

        lifecycleScope.launch {
            // The block runs each time the view reaches STARTED and is cancelled when it drops
            // below, so loadSynchronousInfo is called again after every return to the foreground.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.loadSynchronousInfo(::onVideoPrepared, ::checkStartup)
            }
        }

        view.context?.let { context ->
            context.resources.getInteger(R.integer.fore_version)
            val guideMap = AssetJsonReader.cachedJson.keys.filterIsInstance<String>()
            val finishedGuides =
                context.getSharedPreferences("fore-guide", Context.MODE_PRIVATE)
                    .getStringSet("finished_guide", emptySet())

            // Guides the user has not finished yet
            pendingGuides = guideMap.filter { id ->
                finishedGuides?.contains(id)?.not() == true
            }
        }
    }

    fun checkStartup() {
        // Subscriptions already exist, so only the finish is retried.
        if (started) {
            tryFinishSplash()
            return
        }

        if (UserRepository.loginStatus != UserRepository.LoginStatus.UNCHECKED) {
            loginResolved = true
            tryFinishSplash()
        } else {
            // Login status is still unknown, so the first emission on the main thread marks it
            // resolved.
            disposables.add(
                UserRepository.loginStatusSubject
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { loginResolved = true; tryFinishSplash() },
                        ScreenErrorReporter.SPLASH_LOGIN_STATUS
                    )
            )
        }

        if (FeatureFlags.initialized) {
            // bannerRequested stops a second banner load when checkStartup runs again after a
            // resume.
            if (!bannerRequested) loadSplashBanner()
        } else {
            disposables.add(
                FeatureFlags.flagUpdates.subscribe(
                    { loadSplashBanner() },
                    ScreenErrorReporter.SPLASH_FEATURE_TOGGLE
                )
            )
        }

        // Reset in onPause so the next call subscribes again, because clear() there dropped the
        // earlier subscriptions.
        started = true
    }

    fun loadSplashBanner() {
        // Set before the request is sent: the splash waits only for the request to be issued, not
        // for its response. It stays set even when apiClient is null and nothing is sent.
        bannerRequested = true
        if (FeatureFlags.isFlagEnabled("SPLASHSCREEN_OVERRIDE_TO_DEFAULT")) {
            // With the override flag on, no banner request is made and checkSplashVideos gets an
            // empty list.
            RepositoryLoginObserver.checkSplashVideos(viewModel.baseContext, emptyList())
        } else {
            val request = ApiRequest(
                RequestMethod.GET, "banner/splash-screen"
            )
            request.setListener(ResponseListener(ApiResponseHandler2(viewModel.baseContext, 0)))
            EndpointManager.apiClient?.add(request)
        }
        tryFinishSplash()
    }

    /**
     * The splash video could not be set up: the splash goes on as if it had played.
     */
    fun onSplashFinished() = onVideoPrepared()

    fun onVideoPrepared() {
        videoReady = true
        // Lets the window's other views draw over the video surface.
        splashVideo.setZOrderOnTop(false)
        checkStartup()
    }

    fun tryFinishSplash() {
        // Leave the splash only once the banner, the login status and the video are all settled
        if (bannerRequested && loginResolved && videoReady) {
            val onSplashEnd = { viewModel.goToMainFragment() }
            // A zero duration makes the end action run almost at once. The animator is kept so
            // onPause can cancel it, and a cancelled ViewPropertyAnimator does not run its end
            // action.
            animator = splashVideo.
            animate()
                .alpha(0f)
                .setDuration(0)
                .withEndAction { onSplashEnd() }

            animator?.start()
        }
    }

    override fun onResume() {
        super.onResume()

        if (paused) {
            // The video is not waited for again after a pause.
            videoReady = true
            checkStartup()
            paused = false
        }
    }

    override fun onDestroy() {
        // dispose() rather than clear(): nothing may be added after destroy.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()

        // clear() keeps the container usable, so checkStartup can add new subscriptions after a
        // resume.
        disposables.clear()
        animator?.cancel()
        started = false
        paused = true
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun adjustVideoScale(videoPlayer: MediaPlayer) {
        val videoRatio = videoPlayer.videoWidth.toFloat() / videoPlayer.videoHeight.toFloat()
        val viewRatio = splashVideo.width.toFloat() / splashVideo.height.toFloat()
        // Example: a 1920×1080 video (ratio 1.778) in a 1080×1920 view (ratio 0.5625) gives scale
        // 3.16, so scaleX is set to 3.16. A 1080×1920 video in a square view gives 0.5625, so
        // scaleY is set to 1.778.
        val scale = videoRatio / viewRatio

        if (scale >= 1f) {
            splashVideo.scaleX = scale
        } else {
            splashVideo.scaleY = 1f / scale
        }
    }
}
