/*
 * Wraps one address in a function object that Compose invokes with a composer and flags to draw an
 * address card. Only the title, street and phone reach the card. Each of the card's three actions
 * passes the same stored address to its callback.
 */
package coffee.fore2.fore.adapters

import androidx.compose.runtime.Composer
import coffee.fore2.fore.data.model.AddressModel
import coffee.fore2.fore.uiparts.AddressCardCmp
import coffee.fore2.fore.utils.runComposable

class AddressCardContent(
    private val address: AddressModel,
    private val onClickEdit: (AddressModel) -> Unit,
    private val onClickDestroy: (AddressModel) -> Unit,
    private val onClickItem: (AddressModel) -> Unit
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, i: Int) {
        // Nothing changed since the last composition: skip this group
        if ((i and 11) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // The lambdas bind the stored address, so the card's actions never need the model itself.
        composer.runComposable { AddressCardCmp(
            address.title,
            address.street,
            address.phone,
            { onClickEdit.invoke(address) },
            { onClickDestroy.invoke(address) },
            { onClickItem.invoke(address) }
        ) }
    }
}
