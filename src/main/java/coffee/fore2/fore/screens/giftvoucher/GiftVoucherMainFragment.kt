/*
 * Builds the gift voucher home screen: a horizontal list of vouchers that can be sent and a
 * vertical list of gifts received. Taps in either list, the header and the text links all lead to
 * other destinations through navigateSafeWithDefaults. Adapter events arrive as Rx streams, and
 * every subscription goes into one CompositeDisposable that is cleared with the view. Data loads
 * only once the user is known to be logged in; otherwise the login screen opens. The view fields
 * are bound in onViewCreated, which must happen before any listener or data callback touches them.
 */
package coffee.fore2.fore.screens.giftvoucher

import app.adapter.OrderListAdapter
import app.adapter.ProductListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.ReceiveGiftModel
import coffee.fore2.fore.data.model.giftvoucher.VoucherStatusLabel
import coffee.fore2.fore.data.repository.UserRepository
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.loginV2.LoginNavLink
import coffee.fore2.fore.screens.loginV2.LoginNavLinkType
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import coffee.fore2.fore.utils.navigateBackOrHome
import databinding.PageGiftVoucherMainBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.dravotia.GiftVoucherViewModel

class GiftVoucherMainFragment : ScreenTrackingFragment(false) {
    /**
     * activityViewModels scopes this view model to the host activity, so other fragments of that
     * activity share the same instance and its loaded data.
     */
    val viewModel: GiftVoucherViewModel by activityViewModels()
    val disposables = CompositeDisposable()

    override fun getScreenNameRes(): Int = R.string.screen_name_gift_card

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached here; onViewCreated builds the binding from the returned view.
        return inflater.inflate(R.layout.page_gift_voucher_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding copies every view into a lateinit field, so later callbacks can reach the views
        // without holding the binding.
        val binding = PageGiftVoucherMainBinding.bind(view)
        header = binding.header
        sendLayout = binding.sendLayout
        receiveLayout = binding.receiveLayout
        voucherTitleText = binding.voucherTitleText
        emptyVoucherText = binding.emptyVoucherText
        headerImage = binding.headerImage
        voucherRecyclerView = binding.voucherRecyclerView
        allVoucherText = binding.allVoucherText
        receivedVoucherRecycleView = binding.receivedVoucherRecycleView
        voucherEmptyLayout = binding.voucherEmptyLayout
        noReceiveSendText = binding.noReceiveSendText

        // Both decorations use the same 10dp padding on every side and differ only in their final
        // argument.
        val padding = resources.getDimension(R.dimen.padding_10dp).toInt()
        val verticalSpaceItemDecoration = SpacingItemDecoration(
            padding,
            padding,
            padding,
            padding,
            padding,
            padding,
            0
        )
        val orderVerticalSpaceItemDecoration = SpacingItemDecoration(
            padding,
            padding,
            padding,
            padding,
            padding,
            padding,
            1
        )

        voucherAdapter = ProductListAdapter(1)
        voucherRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = voucherAdapter
            addItemDecoration(verticalSpaceItemDecoration)
        }

        receiveVoucherAdapter = OrderListAdapter(0)
        receivedVoucherRecycleView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = receiveVoucherAdapter
            addItemDecoration(orderVerticalSpaceItemDecoration)
        }

        // Each subscription prints its error. Because the disposables are cleared in
        // onDestroyView, no event reaches a destroyed view.
        disposables.addAll(
            voucherAdapter.selectionSubject
                .subscribe(
                    {
                        // The selected voucher is passed to the gift order under the key it reads.
                        navigateSafeWithDefaults(
                            R.id.mainFragment,
                            R.id.action_main_gift_voucher_to_gift_checkout,
                            bundleOf("selected_voucher" to it)
                        )
                    },
                    {
                        it.printStackTrace()
                    }),

            receiveVoucherAdapter.selectSubject
                .subscribe({
                    // Selection and plain clicks take the same route; the cast assumes every item
                    // the received-gift adapter emits is a ReceiveGiftModel.
                    openVoucherDetail(it as ReceiveGiftModel)
                },
                    {
                        it.printStackTrace()
                    }),

            receiveVoucherAdapter.clickSubject
                .subscribe({
                    openVoucherDetail(it as ReceiveGiftModel)
                },
                    {
                        it.printStackTrace()
                    }),
        )

        header.setLeftOnClickListener { navigateBackOrHome(this) }
        // The right header action opens the balance screen.
        header.setRightOnClickListener {
            navigateSafeWithDefaults(
                R.id.mainFragment,
                R.id.action_global_balanceFragment
            )
        }

        // The two tabs only swap elevation, 2f for the tapped one and 0f for the other; nothing
        // reloads or navigates.
        sendLayout.setOnClickListener {
            sendLayout.elevation = 2f
            receiveLayout.elevation = 0f
        }
        receiveLayout.setOnClickListener {
            sendLayout.elevation = 0f
            receiveLayout.elevation = 2f
        }
        allVoucherText.setOnClickListener {
            navigateSafeWithDefaults(
                R.id.mainFragment,
                R.id.action_global_exchangeVoucherFragment
            )
        }

        noReceiveSendText.setOnClickListener {
            // The route is chosen by the label shown. If it matches
            // gift_voucher_no_receive_send_label, the send-to-friend flow opens; any other text
            // opens the voucher exchange screen.
            if(noReceiveSendText.text == getString(R.string.gift_voucher_no_receive_send_label)) {
                navigateSafeWithDefaults(
                    R.id.mainFragment,
                    R.id.action_main_gift_voucher_to_gift_friend
                )
            } else {
                navigateSafeWithDefaults(
                    R.id.mainFragment,
                    R.id.action_global_exchangeVoucherFragment
                )
            }
        }

        // Each status needs its own path: a known status acts at once, while UNCHECKED subscribes
        // and acts once the status resolves.
        when (UserRepository.loginStatus) {
            UserRepository.LoginStatus.UNCHECKED -> {
                // Wait until the login status has been resolved
                disposables.add(
                    UserRepository.loginStatusSubject
                        .filter { it != UserRepository.LoginStatus.UNCHECKED }
                        .subscribe({
                            // The filter drops UNCHECKED, so only resolved statuses get here. A
                            // status other than LOGIN or NOT_LOGIN does nothing. The subscription
                            // lasts until the view is destroyed, so a later status change can
                            // start a fetch or open login again.
                            when (it) {
                                UserRepository.LoginStatus.LOGIN -> {
                                    fetchVoucherData()
                                }
                                UserRepository.LoginStatus.NOT_LOGIN -> {
                                    openLogin()
                                }
                                else -> {
                                }
                            }
                        }, {
                            it.printStackTrace()
                        })
                )
            }

            UserRepository.LoginStatus.LOGIN -> {
                fetchVoucherData()
            }

            UserRepository.LoginStatus.NOT_LOGIN -> {
                openLogin()
            }
        }
    }

    private fun fetchVoucherData() {
        // Called with the cached gift data first, then again after the refresh
        viewModel.loadGiftMainData {
            // Runs on every callback, so the empty state follows the latest gift data, cached
            // or refreshed.
            val receivedGifts = coffee.fore2.fore.data.repository.GiftVoucherRepository.giftMain.unclaimedList
            // Both visibilities come from the same null-or-empty test, so one of the empty layout
            // and the received list always shows. With three unclaimed gifts the list shows and
            // the empty layout is gone; with null or none the reverse holds.
            voucherEmptyLayout.visibility = if (receivedGifts.isNullOrEmpty()) View.VISIBLE else View.GONE
            receivedVoucherRecycleView.visibility = if (receivedGifts.isNullOrEmpty()) View.GONE else View.VISIBLE
            // The sent-voucher list is filled whether or not there are received gifts.
            voucherAdapter.setItems(coffee.fore2.fore.data.repository.GiftVoucherRepository.giftMain.sendGiftModel.giftVoucherList)
            receiveVoucherAdapter.setItems(receivedGifts)
        }
    }

    /**
     * These are assigned in onViewCreated; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var header: HeaderBar
    lateinit var emptyVoucherText: TextView
    lateinit var headerImage: ImageView
    lateinit var voucherTitleText: TextView
    lateinit var noReceiveSendText: TextView
    lateinit var sendLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var receiveLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var allVoucherText: TextView
    lateinit var voucherEmptyLayout: LinearLayout
    lateinit var voucherRecyclerView: RecyclerView
    lateinit var receivedVoucherRecycleView: RecyclerView
    lateinit var voucherAdapter: ProductListAdapter
    lateinit var receiveVoucherAdapter: OrderListAdapter

    override fun onDestroy() {
        super.onDestroy()
        // dispose() is final, because a disposed CompositeDisposable at once disposes anything
        // added later. That is why it waits for onDestroy.
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() disposes the current subscriptions but keeps the container usable, so a
        // recreated view can add new ones in onViewCreated.
        disposables.clear()
    }

    fun openLogin() {
        // The link of type FRAGMENT names mainFragment and goes to the login destination under the
        // key login_nav_link.
        val loginNavLink =
            LoginNavLink(LoginNavLinkType.FRAGMENT, navLinkFragmentId = R.id.mainFragment)
        navigateSafeWithDefaults(
            R.id.mainFragment,
            R.id.action_to_login,
            bundleOf("login_nav_link" to loginNavLink)
        )
    }

    fun openVoucherDetail(gift: ReceiveGiftModel) {
        // UNCLAIMED gifts open the voucher detail screen; every other status opens the gift detail
        // screen. Both screens get the same gift under gift_data.
        when(gift.voucherStatusLabel) {
            VoucherStatusLabel.UNCLAIMED -> {
                navigateSafeWithDefaults(
                    R.id.mainFragment,
                    R.id.action_main_gift_voucher_to_gift_voucher_detail,
                    bundleOf("gift_data" to gift)
                )
            }
            else -> {
                navigateSafeWithDefaults(
                    R.id.mainFragment,
                    R.id.action_main_gift_voucher_to_gift_detail,
                    bundleOf("gift_data" to gift)
                )
            }
        }
    }
}
