package coffee.fore2.fore.screens.purchasable

import android.view.View
import coffee.fore2.fore.data.model.purchasable.PurchasableActiveDetailModel
import coffee.fore2.fore.screens.DialogClickListener
import coffee.fore2.fore.uiparts.PackageInfoCard
import kotlin.jvm.internal.Ref
import coffee.fore2.fore.utils.navigateSafeWithDefaults

// Shows the package terms (kind 0) or the package description in an info card.
class PurchasableDetailClickListener(
    @JvmField val fragment: PurchasableDetailFragment,
    @JvmField val model: PurchasableActiveDetailModel,
    @JvmField val kind: Int
) : View.OnClickListener {

    /** The screen's own buttons (no package text): kind 0 is the check-history button (kind 2 here). */
    constructor(fragment: PurchasableDetailFragment, kind: Int) :
        this(fragment, PurchasableActiveDetailModel(), kind + 2)

    /**
     * kind 0 shows the terms and any other kind shows the description, each with its own HTML body
     * and header.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.let {
                    // The card is handed to its own click listener through the ref so it can be closed.
                    val ref = Ref.ObjectRef<PackageInfoCard>()
                    val termCard = PackageInfoCard(it.requireContext(), it.resources)
                    ref.element = termCard
                    termCard.setHeaderText(it.resources.getString(2132019236))
                    termCard.setBodyText(it.htmlHelper.fromHtml(model.promo.tnc))
                    termCard.setFooterText(it.requireContext().getString(2132019306))
                    // The listener gets the ref instead of the card itself, which lets the card
                    // reach its own instance; kind 3 is for terms, kind 2 for the description.
                    termCard.setOnCardClickListener(DialogClickListener(ref, 3))
                    termCard.show()

                    return
                }
            }
            // The package order history (PurchasableClickListener kind 0), whose paid rows open their usage.
            2 -> fragment.navigateSafeWithDefaults(
                coffee.fore2.fore.R.id.purchasableDetailFragment,
                coffee.fore2.fore.R.id.purchasableOrderHistoryFragment
            )
            else -> {
                fragment.let {
                    val ref = Ref.ObjectRef<PackageInfoCard>()
                    val descriptionCard = PackageInfoCard(it.requireContext(), it.resources)
                    ref.element = descriptionCard
                    // Only the description card is made non-draggable; the terms card keeps its
                    // default drag behaviour.
                    descriptionCard.setDraggable2(false)
                    descriptionCard.setHeaderText(it.resources.getString(2132019307))
                    descriptionCard.setBodyText(it.htmlHelper.fromHtml(model.promo.overView))
                    descriptionCard.setFooterText(it.requireContext().getString(2132019306))
                    descriptionCard.setOnCardClickListener(DialogClickListener(ref, 2))
                    descriptionCard.show()

                    return
                }
            }
        }
    }
}
