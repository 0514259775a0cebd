package coffee.fore2.fore.adapters

internal class ProductAdditionalCategoryClickListener(private val owner: ProductAdditionalCategoryAdapter) : Function1<Number, Unit> {

    override fun invoke(p1: Number) {
        // Any Number is narrowed to Int, truncating fractions, before being emitted.
        val categoryId = p1.toInt()
        owner.categoryClickSubject.onNext(categoryId)
    }
}
