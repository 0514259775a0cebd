package coffee.fore2.fore.adapters

import v5.PresetAdditionalItem

/**
 * Forwards a tapped preset item to the owning adapter's preset subject.
 */
internal class PresetAdditionalClickListener(private val owner: PresetAdditionalAdapter) : Function1<PresetAdditionalItem, Unit> {

    override fun invoke(p1: PresetAdditionalItem) {
        owner.presetClickSubject.onNext(p1)
    }
}
