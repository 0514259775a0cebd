/*
 * Shows the review screen for one order. It reads an order id, a preset star count and a
 * fromReview flag from its arguments and initialises the activity-scoped OrderReviewViewModel with
 * them. Once the view exists, user input (star taps, feedback text, focus) flows into the view
 * model through Rx subscriptions held in one CompositeDisposable. LiveData observers tied to the
 * view lifecycle push loading, errors, review items, the chosen rate and submit results back into
 * the views. Because the view model is shared with the activity, it outlives this fragment and is
 * initialised again in each onCreate.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiViewAdapter
import app.adapter.ReviewTagAdapter
import coffee.fore2.fore.databinding.ReviewScreenBinding
import coffee.fore2.fore.data.model.OrderRate
import coffee.fore2.fore.uiparts.ButtonText
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.HorizontalStars
import coffee.fore2.fore.uiparts.InputText
import coffee.fore2.fore.utils.SpacingDecoration
import coffee.fore2.fore.utils.TextInputFilter
import coffee.fore2.fore.viewmodel.OrderReviewViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.flexbox.FlexboxLayoutManager
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ReviewFragment : BaseFragment(false) {

    /**
     * The views are lateinit and assigned only in onViewCreated, so reading any of them earlier,
     * for example from onCreate, throws. The public ones are reachable by the objects this
     * fragment passes itself to.
     */
    lateinit var feedbackInput: InputText
    lateinit var reviewStar: HorizontalStars
    private lateinit var productRecyclerView: RecyclerView
    private lateinit var tagRecyclerView: RecyclerView
    private lateinit var headerTitleText: TextView
    private lateinit var priceText: TextView
    private lateinit var productNameText: TextView
    lateinit var submitButton: ButtonText
    lateinit var header: HeaderBar
    private lateinit var lazyLoadLayout: ShimmerFrameLayout
    private lateinit var scrollView: NestedScrollView
    lateinit var reviewProductAdapter: MultiViewAdapter
    lateinit var tagAdapter: ReviewTagAdapter

    /**
     * The views under the names the review observer (ReviewObserver) uses: the content and its
     * loading placeholder, the rate's question and label, and the title over the feedback input.
     */
    val activeLayout: View get() = scrollView
    val lazyLoad: View get() = lazyLoadLayout
    val reviewQuestion: TextView get() = headerTitleText
    val reviewStarLabel: TextView get() = productNameText
    val feedbackLabel: TextView get() = priceText
    /**
     * Scoped to the host activity, so this fragment and any other fragment of the same activity
     * see one instance with state kept across visits.
     */
    val viewModel: OrderReviewViewModel by activityViewModels()

    /** The review view model, under the name the submit callback uses. */
    val orderReviewViewModel: OrderReviewViewModel get() = viewModel

    /**
     * Cleared in onDestroyView and disposed only in onDestroy. A cleared container still accepts
     * the subscriptions made for the next view, while a disposed one would dispose them at once.
     */
    private val disposables = CompositeDisposable()

    override fun getScreenNameRes(): Int = 2132019852

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults when an argument is missing or arguments are null: order 0, no stars, not
        // fromReview.
        var orderId = 0
        var review = 0
        var fromReview = false
        val hasDeeplink = arguments?.run {
            orderId = getInt("order_id", 0)
            review = getInt("review_star", review)
            fromReview = getBoolean("fromReview", fromReview)
            // The last expression of run, so hasDeeplink is true only when the navigation
            // deep-link intent key is present, and false when arguments are null.
            containsKey(NavController.KEY_DEEP_LINK_INTENT)
        } ?: false
        if (hasDeeplink) {
            // Opened from a deep link: the order is loaded before the screen is set up
            viewModel.loadOrderReview(orderId) { _, _ ->
                viewModel.initWithParams(orderId, review, fromReview)
            }
        } else {
            // Without a deep link the view model is set up at once from the arguments, with no
            // separate order load here.
            viewModel.initWithParams(orderId, review, fromReview)
        }
    }

    /**
     * The layout inflated here must contain every view that ReviewScreenBinding.bind looks up in
     * onViewCreated.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(2131559079, container, false)

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the subscriptions bound to the views being destroyed, while leaving the container
        // usable for a recreated view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReviewScreenBinding.bind(view).also {
            header = it.header
            scrollView = it.scrollView
            lazyLoadLayout = it.reviewLazyLoad.root
            productNameText = it.productNameText
            reviewStar = it.reviewStar
            tagRecyclerView = it.tagRecyclerView
            priceText = it.priceText
            headerTitleText = it.headerTitleText
            feedbackInput = it.feedbackInput
            productRecyclerView = it.productRecyclerView
            submitButton = it.submitButton
        }
        // The check (a low rating needs a note) sends when it passes; the observer on
        // viewModel.error reports the outcome of this submit.
        submitButton.setOnClickListener {
            coffee.fore2.fore.compose.screens.UiActionHandler(this, 13).invoke(null)
        }
        header.setLeftOnClickListener {
            findNavController().navigateUp()
        }
        // Tags are laid out by a flexbox manager, with the same dimension passed as both spacing
        // arguments of the decoration.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.setFlexDirection(0)
        val spacing = resources.getDimensionPixelSize(2131165413)
        val itemDecoration = SpacingDecoration(spacing, spacing)
        tagAdapter = ReviewTagAdapter(emptyList(), true)
        tagRecyclerView.also {
            it.layoutManager = layoutManager
            it.adapter = tagAdapter
            it.addItemDecoration(itemDecoration)
        }
        reviewProductAdapter = MultiViewAdapter(emptyList())
        productRecyclerView.also {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = reviewProductAdapter
        }
        feedbackInput.addFilter(TextInputFilter(1))
        // Observing with viewLifecycleOwner detaches these observers when the view is destroyed
        // and attaches them again for a new view, so they never touch views that are gone.
        viewModel.loading.observe(viewLifecycleOwner, focusObserver)
        viewModel.loadErrors.observe(viewLifecycleOwner, errorObserver)
        viewModel.reviewItems.observe(viewLifecycleOwner, ratingObserver)
        // The chosen rate's stars, question, label and tags.
        viewModel.review.observe(viewLifecycleOwner, ReviewObserver(this, 2))
        viewModel.submitResult.observe(viewLifecycleOwner, submitObserver)
        // Each error handler is empty, so an error on one of these streams ends only that
        // subscription without being reported.
        disposables.addAll(
            feedbackInput.onFocusChanged.subscribe({ hasFocus ->
                if (hasFocus) {
                    // Posted so the scroll runs after the current layout pass, once the focused
                    // input's position is settled. The content is then scrolled to the bottom.
                    scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
                }
            }, { }),
            feedbackInput.onAfterTextChanged.subscribe({ viewModel.onFeedbackChanged(it) }, { }),
            reviewStar.onStarClicked.subscribe({ viewModel.selectRating(it) }, { }),
        )
    }

    /**
     * Drives the feedback input's focus from the loading flag: true requests focus and false
     * clears it.
     */
    private val focusObserver = Observer<Boolean> {
        if (it) {
            feedbackInput.requestFocus()
        } else {
            feedbackInput.clearFocus()
        }
    }

    /**
     * Null values are ignored; a non-null error shows its message in a short toast.
     */
    private val errorObserver = Observer<Throwable?> {
        if (it != null) {
            Toast.makeText(requireContext(), it.message, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Until the review is loaded the shimmer placeholder shows instead of the content; once it is,
     * the content shows, with or without a rate picked.
     */
    private val ratingObserver = Observer<Any?> {
        // The emitted value is not used; both visibilities follow viewModel.reviewModel, so
        // exactly one of the placeholder and the content shows.
        lazyLoadLayout.isVisible = viewModel.reviewModel == null
        scrollView.isVisible = viewModel.reviewModel != null
    }

    /**
     * A null error on this stream means the submit succeeded and the screen closes; otherwise the
     * message shows as the review's submit result does (ReviewSubmitCallback) and the user stays.
     */
    private val submitObserver = Observer<Throwable?> {
        if (it == null) {
            findNavController().navigateUp()
        } else {
            // A null message falls back to the unexpected_error string.
            coffee.fore2.fore.uiparts.ForeToast.createWarningToast(requireContext())
                .show(it.message ?: getString(coffee.fore2.fore.R.string.unexpected_error))
        }
    }
}
