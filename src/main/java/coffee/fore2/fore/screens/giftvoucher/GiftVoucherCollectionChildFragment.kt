/*
 * Shows one tab of the gift-voucher collection as a vertical list and opens a voucher when an item
 * is tapped. The isClaimed argument picks both the tracked screen name and which live-data stream
 * of the activity-scoped GiftVoucherViewModel feeds the list. Each Success state replaces the
 * adapter's items and toggles the empty layout. Taps arrive through two Rx subjects of the
 * adapter, whose subscriptions sit in a disposable container that is cleared with the view and
 * disposed with the fragment.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.adapter.OrderListAdapter
import coffee.fore2.fore.databinding.FragmentVoucherListBinding
import app.dravotia.GiftVoucherViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.screens.FunctionObserver
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.navigateSafe

class GiftVoucherCollectionChildFragment  : ScreenTrackingFragment(true) {
    /**
     * Scoped to the activity, so every fragment of that activity asking for this view model gets
     * the same instance and the same loaded state.
     */
    private val viewModel by activityViewModels<GiftVoucherViewModel>()

    lateinit var collectionRecycleView: RecyclerView
    lateinit var giftVoucherReceiveAdapter: OrderListAdapter
    private lateinit var emptyLayout: LinearLayout
    /** The empty layout, as the list observer shows or hides it. */
    val collectionEmptyLayout: LinearLayout get() = emptyLayout

    /**
     * Holds the two adapter subscriptions made in onViewCreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Copied from the isClaimed argument in onViewCreated; stays false when the fragment has no
     * arguments.
     */
    private var claimed = false

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() {
            // The arguments take precedence over the stored flag
            val isClaimed = arguments?.getBoolean("isClaimed") ?: claimed
            return if (isClaimed) R.string.screen_name_claimed_voucher else R.string.screen_name_collections
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_voucher_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlike clear, dispose also makes the container dispose anything added to it later, which
        // fits the end of the fragment.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the container still accepts the new subscriptions made
        // when the view is created again; without it, each recreation would keep handlers alive on
        // the adapter of a dead view.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            claimed = it.getBoolean("isClaimed")
        }

        val binding = FragmentVoucherListBinding.bind(view)
        emptyLayout = binding.emptyLayout

        collectionRecycleView = binding.orderListRv
        // The dimension is converted to whole pixels and used for every side, including the outer
        // edges of the first and last items.
        val itemDimension = resources.getDimension(R.dimen.spacing_size_16).toInt()
        val decoration = SpacingItemDecoration(
            topSpacing = itemDimension,
            endSpacing = itemDimension,
            bottomSpacing =itemDimension,
            startSpacing = itemDimension,
            firstStartSpacing = itemDimension,
            lastEndSpacing = itemDimension,
            orientation = RecyclerView.VERTICAL
        )
        giftVoucherReceiveAdapter = OrderListAdapter(0)
        collectionRecycleView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = giftVoucherReceiveAdapter
            addItemDecoration(decoration)
        }

        // The flag chooses the stream: true observes giftsState and false observes
        // claimedGiftsState; observing through viewLifecycleOwner stops updates once the view is
        // destroyed.
        val data = if (claimed) viewModel.giftsState else viewModel.claimedGiftsState
        data.observe(viewLifecycleOwner, androidx.lifecycle.Observer { state ->
            when (state) {
                is RequestState.Error -> {
                    // An error shows the empty layout but leaves whatever items the adapter
                    // already holds.
                    emptyLayout.visibility = View.VISIBLE
                }

                // Loading changes nothing, so the previous list stays on screen.
                RequestState.Loading -> {
                }
                is RequestState.Success -> {
                    val giftList = state.data
                    if(giftList.isEmpty()) {
                        emptyLayout.visibility = View.VISIBLE
                    }else {
                        emptyLayout.visibility = View.GONE
                    }
                    // The list is copied into a new ArrayList<Any> and the whole list is redrawn;
                    // an empty result clears the rows while the empty layout is shown.
                    giftVoucherReceiveAdapter.items = ArrayList<Any>(giftList)
                    giftVoucherReceiveAdapter.notifyDataSetChanged()
                }
            }
        })

        // Both subjects lead to openReceiveGift: clicks on anything other than a ReceiveGiftModel
        // are ignored, while selections are cast to one directly; errors are only printed.
        disposables.addAll(
            giftVoucherReceiveAdapter.clickSubject.subscribe({ data ->
                when(data) {
                    is ReceiveGiftModel -> {
                        openReceiveGift(data)
                    }
                }
            }, { it.printStackTrace() }),
            giftVoucherReceiveAdapter.selectSubject.subscribe({ data ->
                openReceiveGift(data as ReceiveGiftModel)
            }, { it.printStackTrace() })
        )
    }

    fun openReceiveGift(model: ReceiveGiftModel) {
        // For example, an UNCLAIMED gift goes to the receive-gift screen and any other label goes
        // to the voucher details; both pass the model under the key gift_data within the
        // collection nav graph.
        when(model.voucherStatusLabel) {
            VoucherStatusLabel.UNCLAIMED -> {
                navigateSafe(R.id.gift_voucher_collection_nav, R.id.action_giftVoucherCollection_to_receiveGift, bundleOf("gift_data" to model))
            }

            else -> {
                navigateSafe(R.id.gift_voucher_collection_nav, R.id.action_giftVoucherCollection_to_voucherDetails, bundleOf("gift_data" to model))
            }
        }
    }
}
