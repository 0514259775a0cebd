/*
 * Shows favourited products in a vertical list where the user can open details, add to or remove
 * from the cart, and toggle favourites. Product rows and loading state come from the
 * activity-scoped list view model, and cart quantities come from the catalog view model; both feed
 * the one CatalogAdapter. The adapter's click streams and the list view model's subjects are
 * subscribed in onViewCreated and held in one CompositeDisposable, which onDestroyView clears.
 * Loading starts with loadProducts(true) once every observer and subscription is in place.
 */
package coffee.fore2.fore.screens

import app.adapter.CatalogAdapter
import app.adapter.ProductClickData2
import app.appsflyer.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.databinding.FragmentProductCatalogListBinding
import coffee.fore2.fore.uiparts.CartItemDividerDecoration
import coffee.fore2.fore.uiparts.HeaderBarSeamless
import coffee.fore2.fore.uiparts.SpacingItemDecoration
import coffee.fore2.fore.utils.navigateSafe
import coffee.fore2.fore.viewmodel.ProductFavouriteListViewModel
import coffee.fore2.fore.viewmodel.CatalogViewModel
import coffee.fore2.fore.viewmodel.RefreshViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

class ProductFavouriteListFragment : BaseFragment(false) {

    override fun getScreenNameRes(): Int = screenNameResId
    private val screenNameResId: Int
        get() = R.string.favorite_product

    /**
     * All three view models are activity-scoped, so their state is shared with other fragments of
     * the same activity rather than recreated with this fragment.
     */
    val listViewModel: ProductFavouriteListViewModel by activityViewModels()

    val catalogViewModel: CatalogViewModel by activityViewModels()
    val favouriteViewModel: RefreshViewModel by activityViewModels()

    lateinit var catalogListHeader: HeaderBarSeamless

    private lateinit var productRecView: RecyclerView

    /**
     * Assigned in onViewCreated. The three observers below dereference it, so they are registered
     * only after that assignment.
     */
    lateinit var productAdapter: CatalogAdapter

    private val disposables = CompositeDisposable()

    private val onProductsChanged = Observer<List<ProductModel>> { rows ->
        productAdapter.updateData(rows)
    }

    /**
     * A null loading value is skipped, which leaves the adapter's current loading flag unchanged.
     */
    private val onLoadingChanged = Observer<Boolean?> { isLoading ->
        if (isLoading == null) {
            return@Observer
        }

        productAdapter.setLoading(isLoading)
    }

    private val onCatalogChanged = Observer<Map<Int, Int>> { items ->
        productAdapter.updateQuantity(items)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_product_catalog_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding
        val binding = FragmentProductCatalogListBinding.bind(view)

        catalogListHeader = binding.header
        productRecView = binding.nearbyStore

        catalogListHeader.setOnClickListener {
            findNavController().navigateUp()
        }

        val storeLM = LinearLayoutManager(view.context)

        // Starts with an empty list that onProductsChanged fills later. When no store is current,
        // products are shown as open.
        productAdapter = CatalogAdapter(
            ArrayList(),
            (StoreRepository.currentStore?.isOpen ?: true),
            listViewModel.hasSelected()
        )

        val verticalSpacingRes = R.dimen.dimen_productcard_margin
        val verticalSpacing = view.resources.getDimensionPixelSize(verticalSpacingRes)
        val horizontalSpacing = view.resources.getDimensionPixelSize(2131165358)
        val itemSpacingDecoration =
            SpacingItemDecoration(0, 0, horizontalSpacing, horizontalSpacing, verticalSpacing, verticalSpacing)

        val dividerDecoration = CartItemDividerDecoration(view.context)

        productRecView.apply {
            layoutManager = storeLM
            adapter = productAdapter
            addItemDecoration(itemSpacingDecoration)
            addItemDecoration(dividerDecoration)
        }

        // Observers are bound to viewLifecycleOwner, so they stop with the view, in the same way
        // that the Rx subscriptions are cleared in onDestroyView.
        listViewModel.cartListState.observe(viewLifecycleOwner, onProductsChanged)
        listViewModel.loadingState.observe(viewLifecycleOwner, onLoadingChanged)

        catalogViewModel.quantityMapLiveData.observe(viewLifecycleOwner, onCatalogChanged)

        // Setup RxJava clicks
        disposables.addAll(
            productAdapter.productClicks
                .subscribe { item -> openProductDetail(item, false) },
            productAdapter.addClicks
                .subscribe { item ->
                    listViewModel.requestAddToCart(item.product, isFromFavourite = true)
                },
            productAdapter.removeClicks
                .subscribe { item ->
                    updateQuantity(item.product, 0, true)
                },
            productAdapter.favoriteClicks
                .subscribe({ item ->
                    if (item.isFavourite) {
                        // The clicked item's isFavourite chooses between adding and removing, and
                        // refreshFavorites follows in either case so favouriteViewModel is
                        // refreshed after the change.
                        catalogViewModel.addToFavourite(item.product.productId, true)
                    } else {
                        catalogViewModel.removeFromFavourite(item.product.productId, true)
                    }

                    favouriteViewModel.refreshFavorites()
                }, { error -> error.printStackTrace() }),
            productAdapter.detailClicks
                .subscribe({ item -> openProductDetail(item, true) }, { error -> error.printStackTrace() }),
            listViewModel.updateSubject
                .subscribe { info ->
                    productAdapter.updateCartInfo(
                        info, listViewModel.hasSelected()
                    )
                },
            listViewModel.errorSubject
                .subscribe { info ->
                    productAdapter.updateCartInfo(
                        info, listViewModel.hasSelected()
                    )
                }
        )

        // Runs last so that every observer and subscription is already attached when results
        // arrive.
        listViewModel.loadProducts(true)
    }

    override fun onDestroyView() {
        // clear disposes the subscriptions but keeps the container usable, so onViewCreated can
        // add fresh ones when the view is recreated for the same fragment instance.
        disposables.clear()
        super.onDestroyView()
    }

    fun openProductDetail(item: ProductClickData2, isFromFavourite: Boolean) {
        // The event is logged only while the fragment is attached, because resources throws when
        // there is no host context. Navigation below still runs either way.
        context?.let {
            AnalyticsTracker.trackEvent(resources.getString(2132017300),
                hashMapOf(
                    resources.getString(2132019672) to item.product.productCode,
                    resources.getString(2132019675) to item.product.recommendationSource,
                    resources.getString(2132019689) to "favorite",
                )
            )
        }

        // Gives detail clicks a separate shared-element name from plain card clicks. For example,
        // product code ABC becomes ABC-fave from the detail button and stays ABC from the card.
        val transitionName = if (isFromFavourite) {
            item.product.productCode + "-fave"
        } else {
            item.product.productCode
        }

        val extras = FragmentNavigatorExtras(
            (item.binding.imageView to transitionName)
        )
        // The card's image view is passed as the shared element under that name, with null
        // navigation options and the product plus flags in the bundle.
        navigateSafe(
            R.id.productFavouriteListFragment,
            R.id.action_global_productDetailSheetDialog,
            bundleOf(
                "from_checkout" to false,
                "edit_mode" to false,
                "product_data" to item.product,
                "product_id" to item.product.productId,
                "click_from_favourite" to isFromFavourite
            ),
            null,
            extras
        )
    }

    fun updateQuantity(
        product: ProductModel,
        quantity: Int,
        isCatalog: Boolean
    ) {
        // A positive quantity adds that many units. Zero or less removes the product, which is
        // what the remove click does by passing 0. Both callbacks push the returned cart info into
        // the adapter together with the current selection flag.
        when {
            quantity > 0 -> {
                catalogViewModel.addToCart(product, quantity, isCatalog) { info, _ ->
                    productAdapter.updateCartInfo(
                        info, listViewModel.hasSelected()
                    )
                }
            }

            else -> {
                catalogViewModel.removeFromCart(product) { info ->
                    productAdapter.updateCartInfo(
                        info, listViewModel.hasSelected()
                    )
                }
            }
        }
    }

    /**
     * A quantity event carries no card view, so the detail opens without a shared-element
     * transition.
     */
    fun openProductDetail(item: app.adapter.UpdateProductData, isFromFavourite: Boolean) {
        navigateSafe(
            R.id.productFavouriteListFragment,
            R.id.action_global_productDetailSheetDialog,
            bundleOf(
                "from_checkout" to false,
                "edit_mode" to false,
                "product_data" to item.product,
                "product_id" to item.product.productId,
                "click_from_favourite" to isFromFavourite
            )
        )
    }
}
