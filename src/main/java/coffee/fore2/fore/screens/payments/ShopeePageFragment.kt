/*
 * Shows a linked wallet page: a card that loads its balance, and a one-row list with an unlink
 * action. Row clicks arrive through the adapter's subject and go to a CallbackDispatcher built
 * with this fragment. PaymentErrorLogger.shopeeLinkClicked receives stream errors. The
 * subscription is kept in disposables, which is cleared when the view is destroyed and disposed
 * only when the fragment is destroyed. That lets a recreated view subscribe again.
 */
package coffee.fore2.fore.screens.payments

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R as uiR
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.databinding.PagerShopeeBinding
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.screens.loginV2.CallbackDispatcher
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.payments.ShopeeCard
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.LinkTextModel

class ShopeePageFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int = uiR.string.screen_shopee_wallet_page

    /**
     * It is cleared rather than disposed in onDestroyView because a disposed CompositeDisposable
     * disposes anything added later at once. A recreated view would then lose its click
     * subscription.
     */
    val disposables = CompositeDisposable()
    var progressDialog: ConfirmDialog? = null

    lateinit var linkTextAdapter: MultiTypeListAdapter
    lateinit var shopeeCard: ShopeeCard
    lateinit var headerBar: HeaderBar
    lateinit var linkTextRecycler: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(uiR.layout.pager_shopee, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        progressDialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = PagerShopeeBinding.bind(view)
        linkTextRecycler = binding.linkTextRecycler
        shopeeCard = binding.shopeeCard
        headerBar = binding.headerBar

        // The only row has the unlink label, the warning style and a fixed key for that row.
        val linkTextItems = listOf(LinkTextModel(getString(uiR.string.button_shopee_wallet_unlink), LinkTextMode.WARNING, "putuskan_tautan"))
        context!!
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val divider = DividerItemDecoration(context, layoutManager.orientation)
        linkTextAdapter = MultiTypeListAdapter(2, linkTextItems)
        linkTextRecycler.apply {
            this.layoutManager = layoutManager
            adapter = linkTextAdapter
            addItemDecoration(divider)
        }
        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 19))

        // The balance is requested again each time the view is created.
        shopeeCard.loadBalance()

        // A new subscription is taken on each view creation. Clearing in onDestroyView keeps just
        // one alive at a time.
        disposables.addAll(
                linkTextAdapter.subject.subscribe(CallbackDispatcher(this, 6), PaymentErrorLogger.shopeeLinkClicked)
        )
    }
}
