package coffee.fore2.fore.adapters

import categories.CategoryItem

class ModalCategoryAdapterOnCreateViewHolder1(val owner: ModalCategoryAdapter) :
    (CategoryItem) -> Unit {
    /**
     * Forwards a tapped category to the owner's categoryClicks stream.
     */
    override fun invoke(p1: CategoryItem) {
        owner.categoryClicks.onNext(p1)
    }
}
