/*
 * Turns a cart view model into a one-argument callback whose behaviour depends on which
 * constructor built it. The (categoryId, viewModel) form treats its argument as a category list,
 * and the (viewModel, categoryId) form treats it as a main-menu flag.
 */
package coffee.fore2.fore.viewmodel

import app.model.ProductCategoryModel

class CategorySelectionHandler private constructor(
    private val kind: Int,
    private val viewModel: CartViewModel,
    private val categoryId: Int
) : (Any?) -> Unit {

    // Constructor 2 arg: (categoryId, viewModel)
    constructor(categoryId: Int, viewModel: CartViewModel) : this(
        kind = 0,
        viewModel = viewModel,
        categoryId = categoryId
    )

    // Constructor 2 arg beda urutan: (viewModel, categoryId)
    constructor(viewModel: CartViewModel, categoryId: Int) : this(
        kind = 1,
        viewModel = viewModel,
        categoryId = categoryId
    )

    /**
     * The argument is cast without checks, so a value of the wrong type for the kind fails at
     * runtime. Kind 0 does nothing when no category id matches. Kind 1 indexes presetLists by
     * categoryId.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val listCategory = p1 as List<ProductCategoryModel>
                val category = listCategory.firstOrNull { it.categoryId == categoryId }
                category?.let {
                    viewModel.categoryNameLive.setValue(it.categoryImage)
                }
            }
            else -> {
                val isMainMenu = p1 as Boolean
                if (isMainMenu) {
                    viewModel.selectedOptionLive.setValue(viewModel.presetLists[categoryId])
                }
            }
        }
    }
}
