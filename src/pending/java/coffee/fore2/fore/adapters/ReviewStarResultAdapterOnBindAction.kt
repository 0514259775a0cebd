package coffee.fore2.fore.adapters

class ReviewStarResultAdapterOnBindAction(
    private val adapter: ReviewStarResultAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Only the first click is handled; later clicks do nothing while the flag stays set.
        if(!adapter.clicked) {
            adapter.clicked = true
            // Callback runs before selection changes, so it still sees the old selectedPosition.
            adapter.onItemSelected?.invoke(position)
            adapter.selectedPosition = position
            // Full rebind so the previous and new selections both redraw.
            adapter.notifyDataSetChanged()
        }
    }
}
