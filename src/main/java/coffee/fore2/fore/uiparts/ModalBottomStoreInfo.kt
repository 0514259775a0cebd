/*
 * Shows a store's pickup and delivery schedules in a bottom modal, with two chips that switch
 * which list is shown. Views are bound once in init. Chip taps and setSchedule both go through
 * updateChips, which restyles the chips, hides the shimmer placeholders and gives the chosen list
 * to the schedule view. Chip taps read the model that setSchedule stored, so a later setSchedule
 * call replaces what both chips show.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.CrowdLevel
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.ModalBottomStoreInfoBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlin.Unit
import app.model.StoreInfoModel
import ui.ModalBase

class ModalBottomStoreInfo(context: Context) : ModalBase(context = context, isToLookStoreCard = true) {
    enum class ScheduleType { PICKUP, DELIVERY; }
    companion object {
        const val SCHEDULE_UNUSED_FLAG = 0
    }

    /**
     * A hot subject with no replay: only subscribers attached before an emission receive it.
     */
    val closeSignal: PublishSubject<Unit> = PublishSubject.create()

    /**
     * Starts as an empty StoreInfoModel so a chip tap before setSchedule still has something to render.
     */
    private var schedule: StoreInfoModel = StoreInfoModel()
    private val pickupChip: LinearLayout
    private val deliveryChip: LinearLayout
    private val storeSchedule: StoreInfoNewSchedule
    private val mapButton: LinearLayout
    private val busyWarningView: BusyWarningView
    private val pickupTextShimmer: CardView
    private val deliveryTextShimmer: CardView
    private val storeScheduleShimmer: CardView
    private val shimmerContainer: ShimmerFrameLayout

    init {
        val binding = ModalBottomStoreInfoBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        pickupChip = binding.pickupChip
        deliveryChip = binding.deliveryChip
        storeSchedule = binding.storeSchedule
        mapButton = binding.mapButton
        busyWarningView  = binding.busyWarningView
        pickupTextShimmer = binding.pickupTextShimmer
        deliveryTextShimmer = binding.deliveryTextShimmer
        storeScheduleShimmer = binding.storeScheduleShimmer
        shimmerContainer = binding.shimmerinngContainer

        // A chip tap only re-renders from the stored schedule and never changes the model.
        pickupChip.setOnClickListener {
            updateChips(ScheduleType.PICKUP)

        }
        deliveryChip.setOnClickListener {
            updateChips(ScheduleType.DELIVERY)
        }

        mapButton.setOnClickListener {
        }
    }

    /**
     * Always resets the selection to PICKUP, so an earlier delivery selection is dropped when new
     * data arrives.
     */
    fun setSchedule(schedule: StoreInfoModel) {
        this.schedule = schedule

        updateChips(ScheduleType.PICKUP)

        // Any crowd level other than BUSY hides the warning with GONE, so it takes no layout
        // space.
        busyWarningView.visibility = if (schedule.crowdLevel == CrowdLevel.BUSY) View.VISIBLE else View.GONE
    }

    /**
     * Exactly one chip gets the selected drawable. For example, DELIVERY gives deliveryChip
     * chip_background_selected_2 and pickupChip the not-selected drawable.
     */
    private fun updateChips(type: ScheduleType) {
        pickupChip.background = context.resources.getDrawable(
                if (type == ScheduleType.PICKUP) R.drawable.chip_background_selected_2
                else R.drawable.chip_background_not_selected_2, null)

        deliveryChip.background = context.resources.getDrawable(
                if (type == ScheduleType.DELIVERY) R.drawable.chip_background_selected_2
                else R.drawable.chip_background_not_selected_2, null)

        // Placeholders are cleared on every chip change, so the real schedule is not left behind
        // them.
        shimmerContainer.hideShimmer()
        pickupTextShimmer.visibility = View.GONE
        deliveryTextShimmer.visibility = View.GONE
        storeScheduleShimmer.visibility = View.GONE

        // Any type other than DELIVERY, which here means PICKUP, shows pickupSchedules.
        storeSchedule.setSchedule(if (type == ScheduleType.DELIVERY) schedule.deliverySchedules else schedule.pickupSchedules)
    }
}
