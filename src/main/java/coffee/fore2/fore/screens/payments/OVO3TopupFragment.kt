/*
 * Lists top-up choices and opens a web view for a top-up URL. A tapped TopupItem passes only its
 * id to the activity-scoped OVO3SharedViewModel through ovo3TopUp. A separate observer on topupUrl
 * reacts to any non-empty value by blanking it and navigating with the URL as the "ovo_url"
 * argument. The list contents come from topupItemsData, and FeatureFlags.getTopupLink is called on
 * every view creation with onTopupLinkLoaded as its callback.
 */
package coffee.fore2.fore.screens.payments

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.navigateSafeWithDefaults
import databinding.FragmentOvo3TopupBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import coffee.fore2.fore.viewmodel.payments.OVO3SharedViewModel
import app.wallet.FeatureFlags
import topup.TopupItem

class OVO3TopupFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = R.string.screen_name_ovo3_topup

    private lateinit var topupList: RecyclerView
    private lateinit var topBar: HeaderBar

    lateinit var topupAdapter: MultiTypeListAdapter
    private lateinit var sharedViewModel: OVO3SharedViewModel

    private val disposables = CompositeDisposable()

    /**
     * Created once per fragment and reused by each view's observe call with viewLifecycleOwner, so
     * it detaches when that view is destroyed.
     */
    private val sharedStateObserver = Observer<String> { url: String ->
        // The shared URL keeps its last value: it is used once, so coming back does not open it again.
        if (url.isEmpty()) return@Observer
        // The value is blanked before navigating. The blank value comes back through this same
        // observer and stops at the empty check above, so there is no second navigation.
        sharedViewModel.topupUrl.value = ""
        navigateSafeWithDefaults(
            R.id.OVO3TopupFragment,
            R.id.action_OVO3TopupFragment_to_ovo3WebviewFragment,
            Bundle().apply { putString("ovo_url", url) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_ovo3_topup, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentOvo3TopupBinding.bind(view)

        topupList = binding.recyclerView
        topBar = binding.toolbar

        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(context, linearLayoutManager.orientation)

        topupAdapter = MultiTypeListAdapter(emptyList(), 3)
        topupList.layoutManager = linearLayoutManager
        topupList.adapter = topupAdapter
        topupList.addItemDecoration(dividerItemDecoration)

        topBar.setLeftOnClickListener {
            // Back goes to the OVO page through an explicit action.
            navigateSafeWithDefaults(R.id.OVO3TopupFragment, R.id.action_OVO3TopupFragment_to_OVO3PageFragment)
        }

        disposables.addAll(
            topupAdapter.subject.ofType(TopupItem::class.java).subscribe(::onTopupClicked) { it.printStackTrace() },
        )

        activity?.let {
            // The model is taken from the activity, so topupUrl and the item list are shared with
            // the other screens that use OVO3SharedViewModel in that activity.
            sharedViewModel = ViewModelProvider(it)[OVO3SharedViewModel::class.java]

            sharedViewModel.topupUrl.observe(viewLifecycleOwner, sharedStateObserver)
            sharedViewModel.topupItemsData.observe(viewLifecycleOwner, app.adapter.ChangeObserver(this, 13))
        }

        // Requests the top-up link; the result is handed to the shared view model
        FeatureFlags.getTopupLink(sharedViewModel::onTopupLinkLoaded)
    }

    /**
     * Sends only the id. This class navigates only when topupUrl later turns non-empty.
     */
    private fun onTopupClicked(data: TopupItem) {
        sharedViewModel.ovo3TopUp(data.id)
    }
}
