/*
 * Shows the OVO account screen: a header bar, a card bound to the wallet currency model, and a
 * vertical list of four link rows. The card is bound once from FeatureFlags.currencyModel when the
 * view is built, then rebound by a listener registered with FeatureFlags that onDestroyView
 * unregisters. The rows are built from string resources, and onLinkTextClicked matches a row's
 * text against those same resources to pick where to navigate. The adapter's subject is subscribed
 * into a CompositeDisposable that is cleared with each view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.payments

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.data.model.payment.OVO3CurrencyModel
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.payments.OVO3Card
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import databinding.FragmentOvo3PageBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.LinkTextModel
import app.wallet.FeatureFlags

class OVO3PageFragment : BaseFragment(false) {

    private lateinit var topbar: HeaderBar
    private lateinit var ovocard: OVO3Card
    private lateinit var linktextRecycler: RecyclerView

    private lateinit var linkTextAdapter: MultiTypeListAdapter
    /**
     * No code in this class assigns it, but onDestroyView dismisses any dialog set here so it does
     * not outlive the view.
     */
    var loadingDialog: ConfirmDialog? = null

    /**
     * Cleared in onDestroyView and disposed only in onDestroy. A disposed CompositeDisposable at
     * once disposes anything added later, so disposing it earlier would break the subscriptions a
     * returning view adds in onViewCreated.
     */
    private val disposables = CompositeDisposable()
    /**
     * Keeps the exact lambda given to FeatureFlags.addListener, so removeListener gets the same
     * instance. It is null until the first view is created.
     */
    private var currencyListener: ((OVO3CurrencyModel?) -> Unit)? = null
    override fun getScreenNameRes(): Int = R.string.screen_name_ovo3_page

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ovo3_page, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This uses clear rather than dispose because the fragment can get a new view from the
        // back stack, and that view's onViewCreated adds new subscriptions to the same container.
        disposables.clear()
        loadingDialog?.dismiss()
        currencyListener?.let { FeatureFlags.removeListener(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentOvo3PageBinding.bind(view)

        topbar = binding.toolbar
        ovocard = binding.ovoCard
        linktextRecycler = binding.linkTextList

        // Falls back to an empty label when no context is attached.
        val topupInfo: String = context?.getString(R.string.ovopay_topup_info) ?: ""
        val termCondition: String = context?.getString(R.string.terms_and_conditions) ?: ""
        val contactCs: String = context?.getString(R.string.contact_customer_service) ?: ""
        val disconnectLink: String = context?.getString(R.string.disconnect_association) ?: ""

        // The four rows in display order. The third argument of the first three rows equals the
        // "info" value onLinkTextClicked sends for them. The disconnect row alone uses WARNING
        // mode.
        val linkTextItems: List<LinkTextModel> = listOf(
            LinkTextModel(topupInfo, LinkTextMode.INFO, "cara_topup"),
            LinkTextModel(termCondition, LinkTextMode.INFO, "term"),
            LinkTextModel(
                contactCs,
                LinkTextMode.INFO,
                "hubungi_cs"
            ),
            LinkTextModel(disconnectLink, LinkTextMode.WARNING, "putuskan_tautan")
        )

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)

        linkTextAdapter = MultiTypeListAdapter(2, linkTextItems)
        linktextRecycler.layoutManager = linearLayoutManager
        linktextRecycler.adapter = linkTextAdapter
        // This runs on every onViewCreated, but the RecyclerView belongs to the newly inflated
        // view, so decorations do not pile up.
        linktextRecycler.addItemDecoration(dividerItemDecoration)

        // The back arrow goes to settings through an explicit action instead of popping the back
        // stack.
        topbar.setLeftOnClickListener {
            navigateSafeWithDefaults(R.id.OVO3PageFragment, R.id.action_OVO3PageFragment_to_settingsFragment)
        }

        // Copied to a local so the listener holds this view's card, not the field that a later
        // onViewCreated overwrites.
        val card = ovocard
        // Binds the value held now, so the card is filled before any listener call.
        card.bind(FeatureFlags.currencyModel)

        // The listener captures this view's card, so onDestroyView removes it with the view.
        val listener: (OVO3CurrencyModel?) -> Unit = {
            card.bind(it)
        }
        currencyListener = listener
        FeatureFlags.addListener(listener)

        disposables.addAll(
            linkTextAdapter.subject.subscribe(coffee.fore2.fore.screens.giftvoucher.DispatchCallback(this, 7)) { it.printStackTrace() },
        )
    }

    /**
     * Finds the row by its displayed text, not by its key, comparing it with the string resources
     * used to build the rows. For example, tapping the terms row opens the info screen with info =
     * "term". Text that matches none of the four resources does nothing.
     */
    private fun onLinkTextClicked(data: LinkTextModel) {
        val id = data.text

        // launchSingleTop stops a repeat tap from stacking a second copy of the target when it is
        // already on top.
        val navOptions: NavOptions? = navOptions { launchSingleTop = true }

        if (id == getString(R.string.ovopay_topup_info)) {
            navigateSafeWithDefaults(R.id.OVO3PageFragment, R.id.action_OVO3PageFragment_to_OVO3InfoFragment, args = bundleOf("info" to "cara_topup"), navOptions = navOptions)
        } else if (id == getString(R.string.terms_and_conditions)) {
            navigateSafeWithDefaults(
                R.id.OVO3PageFragment,
                R.id.action_OVO3PageFragment_to_OVO3InfoFragment,
                args = bundleOf("info" to "term"),
                navOptions = navOptions
            )
        } else if (id == getString(R.string.contact_customer_service)) {
            navigateSafeWithDefaults(
                R.id.OVO3PageFragment,
                R.id.action_OVO3PageFragment_to_OVO3InfoFragment,
                args = bundleOf("info" to "hubungi_cs"),
                navOptions = navOptions
            )
        } else if (id == getString(R.string.disconnect_association)) {
            // The disconnect row goes to a different destination and passes no arguments.
            navigateSafeWithDefaults(R.id.OVO3PageFragment, R.id.action_OVO3PageFragment_to_disassociateFragment, navOptions = navOptions)
        }
    }
}
