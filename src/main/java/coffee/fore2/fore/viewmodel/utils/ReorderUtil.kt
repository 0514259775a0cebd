/*
 * Rebuilds a cart from a past order and submits it, and builds the bottom sheets shown around a
 * reorder. requestReorder is the entry point: when the order has no products it first fetches the
 * full order, then clearCartAndRequestReorder fills a copied cart for the selected store and
 * submits it. toCartItemModel turns each ordered product into a cart item through toProductModel
 * and toProductAdditionalModel. The flag isReordering is set when a request starts and cleared in
 * each completion path, and isLoading reads it.
 */
package coffee.fore2.fore.viewmodel.utils

import android.content.Context
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CartItemModel
import coffee.fore2.fore.data.model.OrderModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductTypeEnum
import coffee.fore2.fore.data.repository.CartRepository
import coffee.fore2.fore.data.repository.OrderRepository
import coffee.fore2.fore.data.repository.StoreRepository
import coffee.fore2.fore.network.EndpointError
import coffee.fore2.fore.uiparts.ModalBottomConfirm
import coffee.fore2.fore.uiparts.ModalBottomInfo
import coffee.fore2.fore.data.model.CartItemFactory
import coffee.fore2.fore.viewmodel.*

class ReorderUtil {

    // Only cleared inside the completion callbacks of requestReorder, so it stays true until the
    // fetch or submission reports back.
    public var isReordering: Boolean = false

    // Works on the shared CartRepository directly and submits nothing; the cart's store is left as
    // it is.
    fun refillCartFromOrder(order: OrderModel) {
        val cartRepo = CartRepository
        cartRepo.clearCart()
        order.products.forEach { orderProduct ->
            cartRepo.addItem(orderProduct.toCartItemModel())
        }
    }

    // Builds on the result of copyCart instead of the repository's cart, and the callback is
    // optional; submission status and error are passed through unchanged.
    fun clearCartAndRequestReorder(order: OrderModel, function: ((result: Boolean, error: EndpointError?) -> Unit)? = null) {
        val storeId = StoreRepository.selectedStoreId
        var cartModel = CartRepository.getCart().copyCart()
        // The selected store replaces whatever store the copied cart had, so the reorder goes to
        // the current store, not to the order's own store.
        cartModel.storeId = storeId
        // Removes the copied items so only the order's products are sent, while the cart's other
        // fields come from the copy.
        cartModel.clearItems()

        order.products.forEach { orderProduct ->
            cartModel.addItem(orderProduct.toCartItemModel())
        }
        CartRepository.submitCartWithoutSummary(cartModel) { status, error ->
            function?.invoke(status, error)
        }
    }

    // Only builds the modal; the caller attaches actions and shows it.
    fun buildCartConfirmModal(context: Context): ModalBottomConfirm {
        val modal = ModalBottomConfirm(context, false)
        modal.titleText = context.getString(R.string.kamu_yakin)
        modal.contentText = context.getString(R.string.ada_pesanan_di_keranjang_jika_ingin_pesan_lagi)
        modal.firstButtonText = context.getString(R.string.tidak_jadi)
        // Applies to the first button only; the second button keeps its default caps setting.
        modal.disableFirstButtonAllCaps()
        modal.secondButtonText = context.getString(R.string.lanjutkan_caps)
        return modal
    }

    // This modal and the store-closed one differ only in their content text; both share the same
    // title and single button.
    fun buildOutOfMenuModal(context: Context): ModalBottomInfo {
        val modal = ModalBottomInfo(context, false)
        modal.titleText = context.getString(R.string.perhatian)
        modal.contentText = context.getString(R.string.menu_habis_cek_store_lain_untuk_menikmati_menu)
        modal.firstButtonText = context.getString(R.string.ganti_store_caps)
        return modal
    }

    fun buildStoreClosedModal(context: Context): ModalBottomInfo {
        val modal = ModalBottomInfo(context, false)
        modal.titleText = context.getString(R.string.perhatian)
        modal.contentText = context.getString(R.string.store_tutup_pilih_store_lain_untuk_melanjutkan_pesanan)
        modal.firstButtonText = context.getString(R.string.ganti_store_caps)
        return modal
    }

    /**
     * Replaces the cart with the order's products and submits it. When the order
     * carries no products, the full order is fetched first.
     *
     * @param order the order to repeat
     */
    fun requestReorder(
        order: OrderModel,
        function: ((result: Boolean, error: EndpointError?) -> Unit)? = null,
    ) {
        // Set before branching so the flag also covers the time spent fetching the full order.
        isReordering = true
        // An order without products is fetched again by id before it can be turned into cart
        // items.
        if (order.products.isEmpty()) {
            OrderRepository.fetchOrderForReorder(order.id) { result, fullOrder, error ->
                if (result && fullOrder != null) {
                    clearCartAndRequestReorder(fullOrder) { status, clearError ->
                        isReordering = false
                        function?.invoke(status, clearError)
                    }
                } else {
                    isReordering = false
                    function?.invoke(false, error)
                }
            }
        } else {
            clearCartAndRequestReorder(order) { status, error ->
                isReordering = false
                function?.invoke(status, error)
            }
        }
    }

    // Branches are checked in order, so a product that has children and is also a package takes
    // the children branch.
    fun OrderModel.Product.toCartItemModel(): CartItemModel {
        return if (this.children.isNotEmpty()) {
            val childProducts = ArrayList<ProductModel>()
            val childSelectedAdditionals = ArrayList<CartItemModel.SelectedAdditionalModel>()
            // The loop index becomes the selection's index, so the second child gets index 1 along
            // with its own pool id.
            this.children.indices.forEach { index ->
                val orderProduct = this.children[index]
                val product = orderProduct.toProductModel()
                childProducts.add(product)
                val selectedAdditional = CartItemModel.SelectedAdditionalModel.create(
                    product,
                    orderProduct.additionals.map { it.toProductAdditionalModel() },
                    index,
                    product.poolId
                )
                childSelectedAdditionals.add(selectedAdditional)
            }

            // The converted children become the parent's bundle products.
            val parentProduct = this.toProductModel(children = childProducts)
            return CartItemModel(
                item = parentProduct,
                selectedAdditional = childSelectedAdditionals,
                quantity = this.quantity
            )
        } else if (this.isPackage) {
            // Package add-ons become count models with freeQuantity 0, and isByos and shouldPrint
            // both true.
            val countModels = this.additionals.map {
                CartItemModel.AdditionalCountModel(
                    additionalId = it.id,
                    productName = it.name,
                    productCode = it.code,
                    realPrice = it.undiscountedPrice,
                    basicDiscount = it.discount,
                    quantity = it.quantity,
                    isByos = true,
                    shouldPrint = true,
                    freeQuantity = 0
                )
            }

            val selected = StringBuilder()
            val selectedWithFreeQty = StringBuilder()
            val selectedWithTotalQty = StringBuilder()
            // Sums priceDifference × (quantity − freeQuantity); because every freeQuantity here is
            // 0, each add-on adds priceDifference × quantity.
            var additionalsPrice = 0.0

            // The summary strings are built from the additionals in sorted order
            countModels.sortedBy { it.productCode }.map { item ->
                additionalsPrice += (item.priceDifference * (item.quantity - item.freeQuantity))
                // For example, quantity 2 of "Ice" gives "2 Ice", while quantity 1 gives just
                // "Ice".
                val quantityText: String = if (item.quantity > 1) {
                    "${item.quantity} ${item.productName}"
                } else {
                    item.productName
                }

                // shouldPrint is true for every model built above, so every add-on is named.
                if (item.shouldPrint) {
                    selected.append(quantityText)
                    selected.append(", ")
                }

                // Code A1 with quantity 2 gives "A1_0_2,"; the trailing comma is trimmed when the
                // selection is built.
                selectedWithFreeQty.append("${item.productCode}_${item.freeQuantity}_${item.quantity}")
                selectedWithFreeQty.append(",")

                // The same add-on gives "2_A1," here, with the quantity first.
                selectedWithTotalQty.append("${item.quantity}_${item.productCode}")
                selectedWithTotalQty.append(',')
            }

            // Exactly one selection is built, at index 0. For add-ons A1 (quantity 2, name X) and
            // B2 (quantity 1, name Y), the fields become "2 X, Y", "A1_0_2,B2_0_1" and
            // "2_A1,1_B2". With no add-ons, all three are empty strings.
            val packageSelection = listOf(
                    CartItemModel.SelectedAdditionalModel(
                        productId = this.productId,
                        productCode = this.productCode,
                        categoryName = this.categoryName,
                        totalAddiPrice = additionalsPrice,
                        combinedAddiNames = if (selected.isNotEmpty()) selected.trimEnd(' ', ',').toString() else "",
                        combinedAddiId = if (selectedWithFreeQty.isNotEmpty()) selectedWithFreeQty.trimEnd(',').toString() else "",
                        combinedAddiCode = if (selectedWithTotalQty.isNotEmpty()) selectedWithTotalQty.trimEnd(',').toString() else "",
                        additionalCountList = countModels,
                        additionalList = emptyList(),
                        index = 0,
                        isByos = true
                    )
            )
            // The cart identifier comes from CartItemFactory.buildSelectionKey, using the product
            // id, the product code and the package selection.
            return CartItemModel(
                productTypeEnum = ProductTypeEnum.MAIN,
                productId = this.productId,
                productCode = this.productCode,
                productName = this.name,
                productImagePath = this.imagePath,
                quantity = this.quantity,
                productRealPrice = this.realPrice,
                productDiscountPrice = this.discount,
                categoryId = this.categoryId,
                categoryName = this.categoryName,
                cartIdentifier = CartItemFactory.buildSelectionKey(this.productId, this.productCode, packageSelection),
                isByos = true,
                productBundleId = this.productBundleId,
                selectedAdditionalList = packageSelection,
            )
        } else {
            // A plain product gets one selection at index 0, with pool id 0, holding all of its
            // ordered add-ons.
            val product = this.toProductModel()
            val childProduct = this.additionals.map {
                it.toProductAdditionalModel()
            }

            val selectedAdditionals: MutableList<CartItemModel.SelectedAdditionalModel> = mutableListOf()
            val selectedAdditional = CartItemModel.SelectedAdditionalModel.create(
                product,
                childProduct,
                0,
                0
            )
            selectedAdditionals.add(selectedAdditional)

            return CartItemModel(
                item = product,
                selectedAdditional = selectedAdditionals,
                quantity = this.quantity
            )
        }
    }

    /**
     * The bundle parts become the product's bundle products, and the pool id comes along.
     */
    fun OrderModel.Product.toProductModel(children: List<ProductModel> = emptyList()): ProductModel {
        // Fields are copied one to one; children defaults to empty, so only the children branch of
        // toCartItemModel fills bundleProduct.
        val product = ProductModel(
            productId = this.productId,
            productBundleId = this.productBundleId,
            productName = this.name,
            productCode = this.productCode,
            productImagePath = this.imagePath,
            productTypeId = this.productTypeId,
            productType = this.productType,
            categoryId = this.categoryId,
            categoryName = this.categoryName,
            realPrice = this.realPrice,
            discount = this.discount,
            bundleProduct = children,
            poolId = this.poolId,
            isFixedBundle = this.isFixedBundle
        )
        return product
    }

    /**
     * An ordered add-on as a chosen additional of its product (active, not a default one).
     */
    fun OrderModel.Product.Additional.toProductAdditionalModel(): ProductAdditionalModel {
        // Ordering and label fields are given fixed values of 0, empty or false, and the status is
        // always "active".
        return ProductAdditionalModel(
            productMainId = this.mainId, productId = this.productId,
            productCode = this.code, additionalName = this.name,
            additionalId = this.id, additionalOrder = 0,
            additionalCategoryId = this.categoryId, additionalCategoryOrder = 0,
            categoryLabel = "", categoryLabelImage = "", isGroupCategory = false,
            storeProductStatus = "active", discount = this.discount,
            undiscountedPrice = this.undiscountedPrice, isDefault = false, isRecommended = false, categoryGroups = ""
        )
    }

    /// The names the order history screen uses (OrderHistoryViewModel.events)

    /** True while a reorder request runs. */
    val isLoading: Boolean get() = isReordering

    /** Sends a cart of [order]'s products at the selected store (see requestReorder). */
    fun repeatOrder(order: OrderModel, callback: (Boolean, EndpointError?) -> Unit) {
        // Delegates unchanged, so it sets and clears isReordering, and so isLoading, just as
        // requestReorder does.
        requestReorder(order, callback)
    }
}
