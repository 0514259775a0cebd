/*
 * Wraps the owner's dismiss call as a no-argument function object.
 */
package coffee.fore2.fore.uiparts

internal class ModalVoucherProductListSetupView1(private val owner: ModalVoucherProductList) : () -> Unit {
    override fun invoke() {
        owner.dismiss()
    }
}
