/*
 * A full-screen country picker dialog that lists countries in an alphabet-indexed, fast-scroll
 * recycler. When the view is created, it empties the activity-scoped view model's selected source
 * and asks CountryRepository to fetch countries through a handler bound to that view model. It
 * then wires the header back button and the list adapter. Picks from the adapter's selection
 * subject go to a dispatch callback. The view model's selected value is observed for the lifetime
 * of the view. Opening the dialog through show also publishes it on PaymentEvents.events.
 */
package coffee.fore2.fore.uiparts

import app.adapter.ChangeObserver
import app.adapter.CountryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.databinding.ModalCountrySelectionBinding
import coffee.fore2.fore.screens.giftvoucher.DispatchCallback
import coffee.fore2.fore.screens.giftvoucher.FragmentActionRunnable
import coffee.fore2.fore.utils.PaymentEvents
import coffee.fore2.fore.utils.SessionInfo
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.viewmodel.FetchResultHandler
import io.reactivex.rxjava3.disposables.CompositeDisposable
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

class ModalCountrySelection : DialogFragment(), SessionInfo {

    private lateinit var headerBar: HeaderBar
    private lateinit var indexScroll: IndexFastScrollRecyclerView
    lateinit var countryAdapter: CountryListAdapter
    /**
     * Cleared in onDestroyView so it can be reused if the view is rebuilt. Disposed only in
     * onDestroy, after which RxJava disposes anything added to it straight away.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    override fun getAuthToken(): String
        = "CountrySelect"
    override fun getHeaders(): Map<String, String>
        = emptyMap()
    override fun getBaseUrl(): String
        = ""

    /**
     * Scoped to the hosting activity, so the state outlives this dialog and is shared with
     * anything else in the activity that uses CountryViewModel.
     */
    val viewModel: CountryViewModel by activityViewModels()

    // Observes the view model's selected country
    private val selectedObserver = ChangeObserver(this, 19)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated unattached. Views are looked up later in onViewCreated by binding to this root.
        return inflater.inflate(R.layout.modal_country_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ModalCountrySelectionBinding.bind(view).let {
            headerBar = it.headerBar
            indexScroll = it.asfr
        }
        // The view model outlives the dialog, so this resets a value left from an earlier opening
        // before the new fetch fills it.
        viewModel.selectedSource.value = emptyList()
        CountryRepository.fetchCountries(true, FetchResultHandler(viewModel, 0))

        headerBar.setLeftOnClickListener(FragmentActionRunnable(this, 27))
        val mLayoutManager = LinearLayoutManager(view.context)
        countryAdapter = CountryListAdapter()
        indexScroll.layoutManager = mLayoutManager
        indexScroll.adapter = countryAdapter
        // Sets how the side letter index looks. The values are resource ids passed straight to the
        // library.
        indexScroll.setIndexTextSize(12)
        indexScroll.setIndexBarColor(R.color.product_index_color)
        indexScroll.setIndexBarTextColor(R.color.product_index_selector)
        countryAdapter.selectionSubject.subscribe(DispatchCallback(this, 12))
        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // Reopening the view therefore does not stack a second observer on the same fragment.
        viewModel.selected.observe(viewLifecycleOwner, selectedObserver)
    }

    override fun getLocale(): String
        = ""

    override fun getTheme() = R.style.CountrySelection

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        // Runs after super.show has queued the fragment transaction, so subscribers are told of
        // this dialog each time it is shown this way.
        PaymentEvents.events.onNext(this)
    }
}
