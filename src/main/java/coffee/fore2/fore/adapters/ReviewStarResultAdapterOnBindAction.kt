package coffee.fore2.fore.adapters

import app.adapter.StarRatingAdapter

class ReviewStarResultAdapterOnBindAction(
    private val adapter: StarRatingAdapter,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        // Only the first click is handled; later clicks do nothing while the flag stays set.
        if(!adapter.filled) {
            adapter.filled = true
            // Callback runs before selection changes, so it still sees the old selectedIndex.
            adapter.onStarClick?.invoke(position)
            adapter.selectedIndex = position
            // Full rebind so the previous and new selections both redraw.
            adapter.notifyDataSetChanged()
        }
    }
}
