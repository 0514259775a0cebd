/*
 * Shows a recap story screen whose content comes from an activity-scoped StoryViewModel: the
 * fragment wires its buttons to listener classes and puts each ConstraintLayout the view model
 * publishes into a container. StoryTab reports index and pause changes. Each index change asks the
 * view model for that display and toggles the share button, and pausing hides or restores the
 * on-screen controls. Sharing first requests permissions, then captures the root view to a PNG and
 * passes the saved result to the campaign tracker. onDestroyView cancels the tab animation and
 * clears its callbacks so they no longer reach views after teardown.
 */
package coffee.fore2.fore.screens

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import recap.RecapCampaignTracker
import utils.NavHelper
import utils.ShareUtils
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.ForeToast
import coffee.fore2.fore.uiparts.StoryTab
import coffee.fore2.fore.viewmodel.StoryViewModel
import databinding.StoryScreenBinding
import listeners.PreviousButtonClickListener
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import coffee.fore2.fore.screens.BaseFragment
import listeners.StoryScreenClickListener
import listeners.NextButtonLongClickListener
import listeners.NextButtonTouchListener
import listeners.PreviousButtonLongClickListener
import listeners.PreviousButtonTouchListener

class StoryFragment : BaseFragment() {

    companion object {

        /**
         * Index requested once the view is created, so a display is shown before any progress
         * callback arrives.
         */
        private const val INITIAL_STORY_INDEX = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.story_screen, container, false)
    }

    override fun getScreenNameRes() = R.string.recapStoryFragment

    private val storyViewModel: StoryViewModel by activityViewModels()

    private lateinit var contentContainer: LinearLayout

    private lateinit var previousButton: Button
    private lateinit var nextButton: Button

    private lateinit var foreIcon: ImageView
    private lateinit var closeButton: ImageView

    private lateinit var shareButton: CardView

    /**
     * Records whether the current index hides sharing, so resuming from a pause shows the share
     * button only when the index allows it.
     */
    private var shareHidden: Boolean = false

    private lateinit var storyTab: StoryTab


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = StoryScreenBinding.bind(view)

        contentContainer = binding.contentContainer

        storyTab = binding.storyTab
        previousButton = binding.previousButton
        nextButton = binding.nextButton
        foreIcon = binding.foreIcon
        closeButton = binding.closeButton
        shareButton = binding.shareButton

        previousButton.setOnClickListener(PreviousButtonClickListener(this, 1))
        nextButton.setOnClickListener(StoryScreenClickListener(this, 0))
        previousButton.setOnLongClickListener(PreviousButtonLongClickListener(this))
        nextButton.setOnLongClickListener(NextButtonLongClickListener(this))
        nextButton.setOnTouchListener(NextButtonTouchListener(this))
        previousButton.setOnTouchListener(PreviousButtonTouchListener(this))

        // Runs on each index change from the tab and does nothing while the fragment has no
        // context. At index 7 the share button is hidden and shareHidden is set; at every other
        // index both are reversed.
        storyTab.onProgressChanged = { linearTimerIndex ->
            context?.let { context ->

                with(storyViewModel) {
                    setDisplayForIndex(linearTimerIndex, context)
                }

                if (linearTimerIndex == 7) {

                    shareHidden = true
                    shareButton.isVisible = false

                } else {

                    shareHidden = false
                    shareButton.isVisible = true


                }
            }

        }

        // Pausing uses isInvisible, so the hidden views keep their layout space. Resuming shows
        // them again, except the share button, which stays hidden while shareHidden is set.
        storyTab.onPauseChanged = { isPaused ->

            if (isPaused) {
                foreIcon.isInvisible = true
                closeButton.isInvisible = true
                shareButton.isInvisible = true
                storyTab.isInvisible = true

            } else {
                foreIcon.isVisible = true
                closeButton.isVisible = true
                storyTab.isVisible = true
                if (!shareHidden) {
                    shareButton.isVisible = true
                }
            }


        }


        closeButton.setOnClickListener(StoryScreenClickListener(this, 1))
        shareButton.setOnClickListener(
            ShareButtonClickListener(
                this,
                binding
            )
        )

        storyViewModel.run {
            // Anything in the view model that calls onCloseCallback goes through navigateHome and
            // its choice between navigating and popping.
            onCloseCallback = { navigateHome() }

            // Observing with viewLifecycleOwner ties updates to the view's lifetime, so the
            // container is not touched after the view is destroyed.
            viewData.observe(viewLifecycleOwner, displayObserver)
            setDisplayForIndex(INITIAL_STORY_INDEX, requireContext())
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Cancelling the animation and nulling both callbacks stops the tab from calling into this
        // fragment's views once they are gone.
        with(storyTab) {
            animatingObject?.cancel()
            onProgressChanged = null
            onPauseChanged = null
        }

    }

    fun navigateHome() {
        // Goes forward with the story-to-home action when NavHelper allows it; otherwise pops the
        // back stack to the home destination.
        if (NavHelper.shouldNavigateTo(this, R.id.homeNewFragment)) {
            NavHelper.navigateFrom(this, R.id.storyFragment, R.id.action_storyFragment_to_homeNewFragment)
        } else {
            NavHelper.popBackStackTo(this, R.id.homeNewFragment)
        }
    }

    /**
     * Clears the container before adding, so only the latest published display is attached at a
     * time.
     */
    private val displayObserver =
        Observer<ConstraintLayout> { displayView ->
            contentContainer.run {
                removeAllViews()
                addView(displayView)
            }
        }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment reaches the started state.
     */
    internal val shareScreenShootResult: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            // Every permission in the map must be granted
            var isGranted = true
            // Any denied entry clears isGranted; an empty map leaves it true and the capture
            // proceeds.
            permissions.entries.forEach { if (!it.value) isGranted = false }

            if (isGranted) {

                // view is null if the result arrives after the view was destroyed, and then
                // nothing is captured.
                val root = view

                if (root != null) {

                    // The name carries the time to the second plus zone, so captures in different
                    // seconds get different names; two in the same second get the same name.
                    val dateFormatter = SimpleDateFormat("yyyy.MM.dd 'at' HH:mm:ss z", Locale.getDefault())
                    val formattedDate = dateFormatter.format(Date())
                    val imageName = "Recap-$formattedDate.png"

                    // Folder name from ShareUtils for this context, prefixed with the platform
                    // path separator.
                    val path =
                        File.separator + ShareUtils.getFolderName(requireContext())

                    val recapScreenBitmap =
                        ShareUtils.captureView(root)

                    // The launcher is passed along with the bitmap. A null result skips tracking;
                    // a non-null result is handed to RecapCampaignTracker with the host activity.
                    ShareUtils.saveImage(
                        bitmap = recapScreenBitmap,
                        context = requireContext(),
                        imageName = imageName,
                        mediaStoreImageDestinyFolder = path,
                        shareScreenShootResult
                    )?.let {

                        RecapCampaignTracker.shareImage(it, requireActivity())

                    }


                }

            } else {
                // When any permission is denied, the toast shows the string resource message with
                // an empty second argument; no capture is made.
                context?.let { ctx ->

                    ForeToast.create(ctx).show(
                        ctx.getString(R.string.tidak_bisa_share_insta_story),
                        ""
                    )
                }
            }
        }

}
