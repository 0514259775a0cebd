/*
 * Shows an alphabet-indexed vertical list of countries and passes the user's pick on. The list
 * comes from a view model shared with the host activity, and each change to it is pushed into the
 * adapter. Picks emitted by the adapter's selectionSubject go to CountryCodeSelectedConsumer,
 * which is given this fragment. onViewCreated builds the adapter and list on each new view, and
 * the view lifecycle callbacks clear or dispose the shared CompositeDisposable.
 */
package coffee.fore2.fore.screens.loginV2

import app.adapter.CountryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.screens.giftvoucher.SearchLeftClick
import coffee.fore2.fore.viewmodel.CountryViewModel
import coffee.fore2.fore.databinding.FragmentCountryCodeSelectionBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import functions.DefaultCallbacks
import `in`.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView

class CountryCodeSelectionFragment : ScreenTrackingFragment(false) {
    lateinit var indexScroll: IndexFastScrollRecyclerView
    lateinit var countryAdapter: CountryListAdapter
    /**
     * Cleared in onDestroyView so it can be reused for the next view, and disposed only in
     * onDestroy, after which it cannot be reused.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Scoped to the activity, so this fragment and the activity's other screens share one
     * instance, and it outlives this fragment's view.
     */
    val viewModel: CountryViewModel by activityViewModels<CountryViewModel>()
    /**
     * Ignores the value passed in and rereads viewModel.countries, so the adapter always gets the
     * latest list; a null list is skipped.
     */
    val viewModelObserver = Observer<Any?> {
        viewModel.countries.value?.let { countryAdapter.setItems(it) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_country_code_selection, container, false)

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

        // Registered before countryAdapter is assigned below. LiveData delivers to a
        // view-lifecycle observer only once that lifecycle is started, which happens after
        // onViewCreated returns.
        viewModel.countries.observe(viewLifecycleOwner, viewModelObserver)

        val binding = FragmentCountryCodeSelectionBinding.bind(view)
        indexScroll = binding.indexScroll

        binding.toolBar.setLeftOnClickListener(SearchLeftClick(this, 1))
        val layoutManager = LinearLayoutManager(
            view.context, LinearLayoutManager.VERTICAL, false
        )
        countryAdapter = CountryListAdapter()
        indexScroll.layoutManager = layoutManager
        indexScroll.adapter = countryAdapter
        indexScroll.setIndexTextSize(12)
        indexScroll.setIndexBarColor(R.color.gray50)
        indexScroll.setIndexBarTextColor(R.color.indigoDark)

        // Each selection the adapter emits reaches CountryCodeSelectedConsumer; errors go to the
        // shared default error callback.
        countryAdapter.selectionSubject.subscribe(
            CountryCodeSelectedConsumer(this), DefaultCallbacks.ON_ERROR
        )
    }

    override fun getScreenNameRes(): Int {
        return R.string.screen_name_country_code
    }
}
