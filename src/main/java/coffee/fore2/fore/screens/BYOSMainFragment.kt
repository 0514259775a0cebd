/*
 * Shows the products of one store and product bundle, both taken from the fragment arguments, in a
 * vertical RecyclerView whose adapter starts empty. Rows arrive through the activity-scoped
 * MapStateViewModel, whose itemsView LiveData feeds productsObserver. On view creation any cached
 * list for the store and bundle is pushed into the view model first. FavoriteRepository then
 * fetches fresh products, and ByosListCallback writes them back. Product taps come from the
 * adapter's subject and go to a MultiRoleCallback, and the Rx subscription is cleared with the
 * view and disposed with the fragment.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ByosProductAdapter
import app.adapter.ChangeObserver
import coffee.fore2.fore.databinding.FragmentByosMainBinding
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.FavoriteRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.viewmodel.ByosListCallback
import coffee.fore2.fore.viewmodel.MapStateViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class BYOSMainFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes() = R.string.customize_screen_name

    lateinit var header: HeaderBar
    lateinit var productAdapter: ByosProductAdapter
    lateinit var productRecyclerView: RecyclerView
    private val viewModel: MapStateViewModel by activityViewModels()
    /**
     * onDestroyView clears this container so a recreated view can add a new subscription; after
     * onDestroy disposes it, any Disposable added to it is disposed at once.
     */
    val disposables: CompositeDisposable = CompositeDisposable()
    val productsObserver = ChangeObserver(this, 3)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.fragment_byos_main, container, false)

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
        val binding = FragmentByosMainBinding.bind(view)
        header = binding.header
        productRecyclerView = binding.multiRecycler
        val store = StoreRepository.getCurrentStore()
        // Rows are built as open only when a current store exists and reports open; with no store
        // the adapter gets false.
        productAdapter = ByosProductAdapter(emptyList(), store?.isOpen ?: false)
        val linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        val spacing = resources.getDimensionPixelSize(R.dimen.mini_space)
        val margin = SpacingItemDecoration(topSpacing = spacing, bottomSpacing = spacing)
        productRecyclerView.adapter = productAdapter
        productRecyclerView.layoutManager = linearLayoutManager
        productRecyclerView.addItemDecoration(margin)
        header.setLeftOnClickListener { findNavController().popBackStack() }

        // Observers
        viewModel.itemsView.observe(viewLifecycleOwner, productsObserver)
        // Rx
        disposables.addAll(
            (productAdapter.items as io.reactivex.rxjava3.subjects.PublishSubject<coffee.fore2.fore.data.model.BYOSProductModel>).subscribe(
                // A tapped product opens its add-on choice (kind 9), which builds the cart item the summary reads.
                app.callbacks.MultiRoleCallback(this, 9),
                { error -> error.printStackTrace() }
            )
        )
        // Store and bundle default to 0 when no arguments were passed
        var storeId = 0
        // Bundle.getInt also yields 0 for a key missing from a present bundle, so store 0 and
        // bundle 0 are looked up and fetched in that case too.
        var productBundleId = 0
        arguments?.let {
            storeId = it.getInt("store_id")
            productBundleId = it.getInt("product_bundle_id")
        }
        // Cached products for this store and bundle show at once, before the network reply; with
        // no cache entry the list waits for the fetch.
        viewModel.cache[storeId]?.get(productBundleId)?.let { items ->
            viewModel.items.value = items
        }
        FavoriteRepository.fetchProductsByStore(
            storeId,
            productBundleId,
            ByosListCallback(viewModel, storeId, productBundleId)
        )
    }
}
