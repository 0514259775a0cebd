package coffee.fore2.fore.data.model

import coffee.fore2.fore.data.model.CartItemModel.SelectedAdditionalModel
import coffee.fore2.fore.data.model.SelectedAdditionalFactory.createSelectedAdditional
import app.model.ProductDetailModel

object CartItemFactory {

    /**
     * Build selection key for cart item
     * Key formation:  p_{productId}_{productCode}_{selected additional codes}
     *
     * @param productId Product ID
     * @param productCode Product code
     * @param selectedList List of selected additionals
     * @return Key for cart item
     */
    @JvmStatic
    fun buildSelectionKey(
        productId: Int,
        productCode: String,
        selectedList: List<CartItemModel.SelectedAdditionalModel>
    ): String {
        val sb = StringBuilder()
        // Additionals are sorted by combined code first, so the same selection made in any order
        // yields the same key and merges into one cart line.
        selectedList.sortedBy { it.combinedAddiCode }.forEach {
            sb.append("$productCode:${it.combinedAddiCode}")
            sb.append("_")
        }
        // Trimming drops the trailing separator; with an empty list the key ends in "_" after the
        // product code, e.g. "p_5_ABC_".
        val identifier = sb.trim('_').toString()
        // Example: product 5, code "ABC", additionals "X" and "Y" give "p_5_ABC_ABC:X_ABC:Y".
        return "p_${productId}_${productCode}_$identifier"
    }

    /**
     * A cart item for [selectedProduct] with no preset: [position] fills the item's quantity slot
     * and [source] its carousel slot (1: added from a recommendation carousel), the slots the
     * four-argument form fills from position and parentId.
     */
    @JvmStatic
    fun createCartItemFromDetail(selectedProduct: ProductDetailModel, position: Int, source: Int): CartItemModel =
        createCartItemFromDetail(selectedProduct, position, 0, source)

    /**
     * Create cart item from product detail model list
     * This method uses [SelectedAdditionalFactory] to create selected additionals
     *
     * @param mainProduct Product model of main product
     * @param productDetailList List of product detail model of main product + bundle product
     * @param position Product position
     * @param parentId Parent product ID (if exists)
     * @param isByos Set the isByos parameter value. If null, will put original product isSuggested value
     * @return Instance of [CartItemModel] with all data provided
     */
    @JvmStatic
    fun createCartItemFromProducts(
        mainProduct: ProductModel,
        productDetailList: List<ProductDetailModel>,
        position: Int,
        quantity: Int,
        parentId: Int = 0,
        isByos: Boolean? = null
    ): CartItemModel {
        val selectedAdditionalList = ArrayList<SelectedAdditionalModel>()
        // The list index becomes each selection's position, so selectedAdditionalList stays in the
        // same order as productDetailList.
        productDetailList.forEachIndexed { index, detail ->
            val selectedAdditionals =
                detail.additionalGroups.flatMapTo(ArrayList<ProductAdditionalModel>()) { it.selectedList }
            val mainSelectedAdditional = createSelectedAdditional(
                detail.product,
                selectedAdditionals,
                index,
                detail.poolId
            )
            selectedAdditionalList.add(mainSelectedAdditional)
        }
        val productName = mainProduct.productName
        val productId = mainProduct.productId
        val productCode = mainProduct.productCode
        val selectionId = buildSelectionKey(productId, productCode, selectedAdditionalList)
        val sb = StringBuilder()
        mainProduct.bundleProduct.forEachIndexed { index, it ->
            sb.append("• ${it.productName}")
            // Bundle products are paired with selections by index, which assumes productDetailList
            // follows bundleProduct order; a shorter selection list throws
            // IndexOutOfBoundsException.
            if (selectedAdditionalList[index].combinedAddiNames.isNotEmpty()) {
                sb.append("\n")
                sb.append(selectedAdditionalList[index].combinedAddiNames)
            }
            // A newline goes between entries only, so the description never ends in a line break.
            if (index != mainProduct.bundleProduct.lastIndex) {
                sb.append("\n")
            }
        }
        val description = if (sb.isNotEmpty()) sb.toString() else ""
        // An explicit isByos wins, including false; only null falls back to the product's own
        // flag.
        val isSuggested = isByos ?: mainProduct.isSuggested
        return CartItemModel(
            productName,
            productId,
            productCode,
            mainProduct.productImagePath,
            mainProduct.realPrice,
            mainProduct.discount,
            mainProduct.productKind,
            mainProduct.productOrder,
            mainProduct.categoryOrder,
            mainProduct.categoryName,
            mainProduct.bundleProduct,
            selectionId,
            false,
            mainProduct.categoryId,
            selectedAdditionalList,
            position,
            description,
            quantity,
            parentId,
            mainProduct.poolProduct,
            isSuggested = isSuggested
        )
    }

    /**
     * Create cart item from product detail model
     * This method will uses [SelectedAdditionalFactory.createSelectedAdditional] to create the selected additionals
     *
     * @param selectedProduct Product detail model of main product
     * @param position Product position
     * @param quantity Product quantity
     * @param parentId Parent product ID
     * @param recommendedAddi List of recommended additionals, used instead of a group's own selection when they belong to that group
     * @param isByos Set the isByos parameter value. If null, will put original product isSuggested value
     */
    @JvmStatic
    fun createCartItemFromDetail(
        selectedProduct: ProductDetailModel,
        position: Int,
        quantity: Int = 0,
        parentId: Int,
        recommendedAddi: List<ProductAdditionalModel> = emptyList(),
        isByos: Boolean? = null
    ): CartItemModel {
        val mainProduct = selectedProduct.product
        val selectedAdditionals = ArrayList<ProductAdditionalModel>()
        val selectedAdditionalList = ArrayList<SelectedAdditionalModel>()
        // Per group, recommended additionals replace the group's own selection only when at least
        // one of them belongs to that group.
        selectedProduct.additionalGroups.forEach { group ->
            if (recommendedAddi.isNotEmpty() &&
                recommendedAddi.map { it.additionalCategoryId }.contains(group.groupId)
            ) {
                val groupType = group.groupType
                val groupId = group.groupId
                // Group types above 1 take every recommended additional of the group; otherwise
                // only the first matching one is used.
                if (groupType > 1) {
                    selectedAdditionals.addAll(
                        recommendedAddi.filter {
                            it.additionalCategoryId == groupId
                        }
                    )
                } else {
                    selectedAdditionals.add(
                        recommendedAddi.first { it.additionalCategoryId == groupId }
                    )
                }
            } else {
                selectedAdditionals.addAll(group.selectedList)
            }
        }
        // Only the main product gets a selection, at position 0, so bundle entries past index 0 in
        // the description loop below throw IndexOutOfBoundsException.
        val mainSelectedAdditional = createSelectedAdditional(
            mainProduct,
            selectedAdditionals,
            0,
            mainProduct.poolId
        )
        selectedAdditionalList.add(mainSelectedAdditional)

        val productId = mainProduct.productId
        val productCode = mainProduct.productCode
        val selectionId = buildSelectionKey(productId, productCode, selectedAdditionalList)
        val sb = StringBuilder()
        // The description is built the same way as in createCartItemFromProducts.
        mainProduct.bundleProduct.forEachIndexed { index, it ->
            sb.append("• ${it.productName}")
            if (selectedAdditionalList[index].combinedAddiNames.isNotEmpty()) {
                sb.append("\n")
                sb.append(selectedAdditionalList[index].combinedAddiNames)
            }
            if (index != mainProduct.bundleProduct.lastIndex) {
                sb.append("\n")
            }
        }
        val description = if (sb.isNotEmpty()) sb.toString() else ""
        val isSuggested = isByos ?: mainProduct.isSuggested
        return CartItemModel(
            mainProduct.productName,
            mainProduct.productId,
            mainProduct.productCode,
            mainProduct.productImagePath,
            mainProduct.realPrice,
            mainProduct.discount,
            mainProduct.productKind,
            mainProduct.productOrder,
            mainProduct.categoryOrder,
            mainProduct.categoryName,
            mainProduct.bundleProduct,
            selectionId,
            false,
            mainProduct.categoryId,
            selectedAdditionalList,
            position,
            description,
            quantity,
            parentId,
            mainProduct.poolProduct,
            selectedProduct.product.productParentId,
            isSuggested = isSuggested
        )
    }
}

/**
 * A cart item for one product detail item with the additionals chosen on it: [quantity] units at
 * [position] of the order, under [parentId] (0 for a standalone product).
 */
fun createCartItem(selection: ProductDetailModel, quantity: Int, position: Int, parentId: Int): CartItemModel =
    CartItemFactory.createCartItemFromDetail(selection, position, quantity, parentId)
