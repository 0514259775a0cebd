package coffee.fore2.fore.adapters

import coffee.fore2.fore.data.model.ProductModel

/**
 * Forwards a chosen product to the adapter's productSubject.
 */
internal class SelectableBundleModalAdapterOnCreateViewHolderLambda(
    private val owner: SelectableBundleModalAdapter,
) : Function1<ProductModel, Unit> {

    override fun invoke(product: ProductModel) {
        owner.productSubject.onNext(product)
    }
}
