/*
 * Hosts the gift voucher order flow as a ViewPager2 whose page follows
 * viewModel.selectedIndexLiveData, because swiping is turned off. On every onCreate it resets the
 * activity-scoped GiftVoucherOrderFormViewModel to empty values. It then seeds giftProduct from
 * the optional "selected_voucher" argument and snapshots whether contact permission is granted.
 * System back is routed to OrderPageHandler. While the view exists, it forwards contact-pick
 * results and permission updates from IntentHelper and PermissionHelper into the view model, where
 * GiftVoucherOrderContactFragment reads isContactPicked.
 */
package coffee.fore2.fore.screens.giftvoucher

import coffee.fore2.fore.utils.ParcelableExtras
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import coffee.fore2.fore.screens.giftvoucher.GiftVoucherPagerAdapter
import coffee.fore2.fore.databinding.FragmentGiftorderRedesignBinding
import app.dravotia.GiftVoucherOrderFormViewModel
import app.dravotia.ErrorLogConsumer
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.giftvoucher.GiftCardModel
import coffee.fore2.fore.data.model.giftvoucher.GiftVoucherProductModel
import coffee.fore2.fore.data.repository.IntentHelper
import coffee.fore2.fore.data.repository.PermissionHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class GiftVoucherOrderFragment : Fragment() {

    val viewModel: GiftVoucherOrderFormViewModel by activityViewModels()

    private val compositeDisposable = CompositeDisposable()

    lateinit var viewpager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing owner = this ties the callback to the fragment's lifecycle. It only receives
        // back presses while the fragment is started and is removed on destroy.
        requireActivity().onBackPressedDispatcher.addCallback(owner = this) {
            OrderPageHandler(this@GiftVoucherOrderFragment, 0)(this)
        }

        // This is null when there are no arguments or no "selected_voucher" entry.
        val argument = arguments?.let {
            ParcelableExtras.getParcelableCompat(it, "selected_voucher", GiftVoucherProductModel::class.java)
        }

        // Any values left in the shared model by an earlier visit are overwritten here, before any
        // page reads them.
        viewModel.apply {
            selectedIndex.value = 0
            name.value = ""
            email.value = ""
            phone.value = ""
            message.value = ""
            messageUnchanged = true
            giftProduct.value = GiftVoucherProductModel()
            giftCard.value = GiftCardModel()
            // This is only the state at creation, and later changes arrive through
            // permissionSubject in onViewCreated.
            contactsPermission.value = PermissionHelper.isPermissionGranted(
                "android.permission.READ_CONTACTS"
            )
        }

        // A passed voucher replaces the empty product set just above.
        argument?.let {
            viewModel.giftProduct.value = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return inflater.inflate(R.layout.fragment_giftorder_redesign, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops forwarding helper events while no view exists, and the container stays reusable
        // for the next view.
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentGiftorderRedesignBinding.bind(view)
        viewpager = binding.viewPager
        // With user input off, the page changes only through the selectedIndexLiveData observer
        // below.
        viewpager.isUserInputEnabled = false
        viewpager.adapter = GiftVoucherPagerAdapter(requireActivity())

        // Both subjects are shared helpers. Their events reach the view model only between
        // onViewCreated and onDestroyView, and errors go to ErrorLogConsumer.
        compositeDisposable.addAll(
            IntentHelper.stateSubject.subscribe(
                { viewModel.isContactPicked.value = it }, ErrorLogConsumer.contactErrorLogger
            ),

            PermissionHelper.permissionSubject.subscribe(
                { viewModel.contactsPermission.value = it.status }, ErrorLogConsumer.permissionErrorLogger
            )
        )

        viewModel.selectedIndexLiveData.observe(viewLifecycleOwner) {
            // The true argument animates the scroll to the selected page.
            viewpager.setCurrentItem(it, true)
        }
    }
}
