/*
 * Receives events from one section and updates that section's group. Kind 0 sums the
 * priceDifference of every selected item across all of the group's sections into total. It then
 * zeroes each quantities entry and emits the total on the group's totalSubject. Any other kind
 * casts the value to a section list and forwards it on listSubject.
 */
package app.model

import io.reactivex.rxjava3.functions.Consumer

class ProductAdditionalObserver(
    val group: ProductDetailAdditionalGroupModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(o: Any) {
        when (kind) {
            0 -> {
                val l = o as Double
                group.run {

                    total = 0.0
                    additionalModels.forEach {
                        it.selectedList.forEach {
                            total += it.priceDifference
                        }
                    }

                    // Only existing keys are overwritten, so the map keeps its size and order
                    // while its keys are iterated.
                    quantities.keys.forEach {
                        with(quantities) {
                            val number = it
                            this[number.toInt()] = 0.0
                        }
                    }
                    totalSubject.onNext(total)
                }
            }
            else -> {
                val l = o as ArrayList<ProductDetailAdditionalModel>
                group.run {
                    listSubject.onNext(l)
                }
            }
        }
    }

}
