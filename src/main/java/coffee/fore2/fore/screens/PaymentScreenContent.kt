/*
 * Renders the QR payment screen as Compose content by formatting the total price, turning the
 * remaining milliseconds into whole seconds and reading two string lists from the fragment's view
 * model. These values go to QRPaymentScreenCmp together with the fragment's QR string. Four
 * QrCodeSaveAction callbacks, indexed 0 to 3, are remembered so that recompositions reuse them
 * while the fragment stays the same.
 */
package coffee.fore2.fore.screens

import coffee.fore2.fore.compose.screens.QRPaymentScreenCmp
import coffee.fore2.fore.utils.FormatUtils
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.Composer
import coffee.fore2.fore.utils.runComposable

class PaymentScreenContent(
    val totalPrice: Ref.DoubleRef,
    val fragment: QRPaymentFragment,
    val remainingMillis: Long
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Compose passes change bits in i. When the low two bits equal 2 and the composer allows
        // skipping, the whole group is skipped and the screen stays as last drawn.
        if ((i and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val formattedPrice = FormatUtils.formatIdr(this.totalPrice.element)
        // The milliseconds are narrowed to int before the division
        val countdownSeconds = this.remainingMillis.toInt() / 1000
        val viewModel = this.fragment.viewModel
        val list = viewModel.items.value as List<String>
        val list2 = viewModel.selectedItems.value as List<String>
        val composerImpl = composer
        // Each callback sits in its own replace group with a fixed key. The four groups must keep
        // this order and these keys, or the cached values stop lining up on recomposition.
        composerImpl.startReplaceGroup(488282994)
        val changed = composerImpl.changedInstance(this.fragment)
        val qRPaymentFragment = this.fragment

        val cache0 = composerImpl.rememberedValue()
        val empty0: Any = Composer.Empty
        val qrAction0: Function0<Unit>
        // A callback is rebuilt when the fragment instance differs from the last one seen, or when
        // the slot still holds Composer.Empty, as it does on first composition. Otherwise the
        // stored instance is reused.
        if (changed || cache0 === empty0) {
            qrAction0 = QrCodeSaveAction(qRPaymentFragment, 0)
            composerImpl.updateRememberedValue(qrAction0)
        } else {
            qrAction0 = cache0 as Function0<Unit>
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(488289294)

        val changed2 = composerImpl.changedInstance(this.fragment)
        val qRPaymentFragment2 = this.fragment
        val cache1 = composerImpl.rememberedValue()
        val empty1: Any = Composer.Empty
        val qrAction1: Function0<Unit>
        if (changed2 || cache1 === empty1) {
            qrAction1 = QrCodeSaveAction(qRPaymentFragment2, 1)
            composerImpl.updateRememberedValue(qrAction1)
        } else {
            qrAction1 = cache1 as Function0<Unit>
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(488286254)

        val changed3 = composerImpl.changedInstance(this.fragment)
        val qRPaymentFragment3 = this.fragment
        val cache2 = composerImpl.rememberedValue()
        val empty2: Any = Composer.Empty
        val qrAction2: Function0<Unit>
        if (changed3 || cache2 === empty2) {
            qrAction2 = QrCodeSaveAction(qRPaymentFragment3, 2)
            composerImpl.updateRememberedValue(qrAction2)
        } else {
            qrAction2 = cache2 as Function0<Unit>
        }
        composerImpl.endReplaceGroup()
        composerImpl.startReplaceGroup(488292302)
        val changed4 = composerImpl.changedInstance(this.fragment)
        val qRPaymentFragment4 = this.fragment
        val cache3 = composerImpl.rememberedValue()
        val empty3: Any = Composer.Empty
        val qrAction3: Function0<Unit>
        if (changed4 || cache3 === empty3) {
            qrAction3 = QrCodeSaveAction(qRPaymentFragment4, 3)
            composerImpl.updateRememberedValue(qrAction3)
        } else {
            qrAction3 = cache3 as Function0<Unit>
        }
        composerImpl.endReplaceGroup()
        // The callbacks are passed in index order 0 to 3, and qrString is the value onCreateView
        // set before mounting this content.
        composerImpl.runComposable { QRPaymentScreenCmp(formattedPrice, this.fragment.qrString, countdownSeconds, list, list2, qrAction0, qrAction1, qrAction2, qrAction3) }
    }
}
