/*
 * Builds a bottom sheet in one of two layouts chosen by variant: variant 1 inflates courier rows
 * in a RecyclerView, and any other value inflates a store schedule view with pickup and delivery
 * rows. The constructor finds each required child by ID, throws if one is absent, and copies the
 * needed views into nullable fields. Only the fields of the chosen layout are set. On the schedule
 * layout, bindSchedule stores a StoreInfoModel and calls applyScheduleType, which restyles the two
 * rows and passes the chosen mode's schedules to the schedule view. Row clicks call
 * applyScheduleType again or dismiss the sheet, and dismiss disposes the variant-1 disposable bag
 * first.
 */
package coffee.fore2.fore.uiparts

import coffee.fore2.fore.adapters.SelectCourierRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.SheetBinding
import coffee.fore2.fore.data.model.CrowdLevel
import coffee.fore2.fore.data.model.StoreType
import coffee.fore2.fore.uiparts.ModalBottomStoreInfo.ScheduleType
import com.facebook.shimmer.ShimmerFrameLayout
import views.ViewFinder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.StoreInfoModel
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * showMaxHalf is false only for variant 1; every other variant passes true.
 */
class StoreInfoBottomSheet(context: Context, val variant: Int) :
    BaseBottomSheetDialog(context, showMaxHalf = variant != 1) {

    /**
     * The fields are nullable because each layout fills a different subset. deliveryOption,
     * busyWarning, scheduleView, shimmerLayout, thirdCard and scheduleClicksSubject are set only
     * when variant is not 1. listAdapter, productList, listItems, title and bag are set only for
     * variant 1.
     */
    var scheduleClicksSubject: Any? = null
    /**
     * schedule starts as an empty StoreInfoModel on the schedule layout and is replaced by
     * bindSchedule. applyScheduleType reads it with !!, so it must be non-null whenever a row is
     * clicked.
     */
    var schedule: StoreInfoModel? = null
    /**
     * pickupOption and the card fields point at different views per layout. In variant 1,
     * pickupOption is the options container and firstCard/secondCard are the scheduled and
     * immediate cards. In the schedule layout, pickupOption is the schedules container, and the
     * three cards are the second card, the scheduled option and the immediate option.
     */
    var pickupOption: LinearLayout? = null
    var listItems: List<Any?>? = null
    var deliveryOption: LinearLayout? = null
    var title: String? = null
    var scheduleView: StoreInfoNewSchedule? = null
    var productList: RecyclerView? = null
    var busyWarning: BusyWarningView? = null
    var firstCard: CardView? = null
    var secondCard: CardView? = null
    var listAdapter: SelectCourierRecyclerAdapter? = null
    var thirdCard: CardView? = null
    var bag: CompositeDisposable? = null
    var shimmerLayout: ShimmerFrameLayout? = null

    init {
        if (variant == 1) {
            listItems = emptyList()
            title = ""
            val adapter = SelectCourierRecyclerAdapter()
            listAdapter = adapter
            // A subject is created here but not kept
            io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
            bag = CompositeDisposable()
            // Inflated with a null parent and no attachment, so the view hierarchy enters the
            // dialog only through setContentView below.
            val view = LayoutInflater.from(context).inflate(2131558825, null, false)
            // id is reassigned before each lookup so that the exception message names the resource
            // entry of exactly the view that was not found.
            var id = 2131362986
            val optionsContainer = ViewFinder.findChildViewById(id, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131362999
            val scheduledOption = ViewFinder.findChildViewById(id, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131363003
            val productRv = ViewFinder.findChildViewById(id, view) as RecyclerView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365590
            ViewFinder.findChildViewById(id, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365702
            val handleView = ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365747
            val immediateOption = ViewFinder.findChildViewById(id, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365799
            val bottomView = ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            val root = view as ConstraintLayout
            SheetBinding(root, optionsContainer, scheduledOption, productRv, handleView, immediateOption, bottomView)
            setContentView(root)
            productList = productRv
            pickupOption = optionsContainer
            firstCard = scheduledOption
            secondCard = immediateOption
            // The adapter stored in listAdapter is the same instance attached here, so changes
            // made through listAdapter show in this list.
            productRv.adapter = adapter
            productRv.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.VERTICAL, false)
            // getDimension returns pixels as a float and toInt truncates, so 12.7 px becomes 12.
            // That one value fills four of the spacing decoration's arguments.
            val margin = this.context.resources.getDimension(2131165358).toInt()
            productRv.addItemDecoration(
                SpacingItemDecoration(0, 0, margin, margin, margin, margin, 3)
            )
            val dividerItemDecoration = CartItemDividerDecoration(root.context)
            // getDrawable can return null; in that case the let skips setDrawable, but the divider
            // decoration is still added.
            val dividerDrawable = ResourcesCompat.getDrawable(this.context.resources, 2131231096, null)
            dividerDrawable?.let { drawable -> dividerItemDecoration.setDrawable(drawable) }
            productRv.addItemDecoration(dividerItemDecoration)
        } else {
            scheduleClicksSubject = PublishSubject.create<Any>()
            schedule = StoreInfoModel()
            // Any variant other than 1 inflates the schedule layout instead.
            val view = LayoutInflater.from(context).inflate(2131558844, null, false)
            var id = 2131362476
            val busyWarningView = ViewFinder.findChildViewById(id, view) as BusyWarningView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131362853
            ViewFinder.findChildViewById(id, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131363104
            val deliveryOptionView = ViewFinder.findChildViewById(id, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131363113
            val scheduledOption = ViewFinder.findChildViewById(id, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131364048
            val storeClosedBtn = ViewFinder.findChildViewById(id, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131364594
            val schedulesContainer = ViewFinder.findChildViewById(id, view) as LinearLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131364602
            val secondCardView = ViewFinder.findChildViewById(id, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365223
            val shimmer = ViewFinder.findChildViewById(id, view) as ShimmerFrameLayout?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365442
            val registeredOpenScheduleLayout = ViewFinder.findChildViewById(id, view) as StoreInfoNewSchedule?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365444
            val immediateOption = ViewFinder.findChildViewById(id, view) as CardView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365562
            ViewFinder.findChildViewById(id, view) as TextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365702
            val handleView = ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            id = 2131365799
            val bottomView = ViewFinder.findChildViewById(id, view)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            val root = view as ConstraintLayout
            SheetBinding(
                root, busyWarningView, deliveryOptionView, scheduledOption, storeClosedBtn, schedulesContainer,
                secondCardView, shimmer, registeredOpenScheduleLayout, immediateOption, handleView, bottomView
            )
            setContentView(root)
            pickupOption = schedulesContainer
            deliveryOption = deliveryOptionView
            scheduleView = registeredOpenScheduleLayout
            busyWarning = busyWarningView
            firstCard = secondCardView
            secondCard = scheduledOption
            thirdCard = immediateOption
            shimmerLayout = shimmer
            // A click on the pickup or delivery row calls applyScheduleType, which reads schedule;
            // before bindSchedule runs, that is the empty StoreInfoModel created above.
            schedulesContainer.setOnClickListener(StoreInfoClickListener(this, 0))
            deliveryOptionView.setOnClickListener(StoreInfoClickListener(this, 1))
            storeClosedBtn.setOnClickListener(StoreInfoClickListener(this, 2))
        }
    }

    /**
     * bag is created only for variant 1, so the same check guards the !!. Its subscriptions are
     * disposed before super.dismiss closes the dialog.
     */
    override fun dismiss() {
        if (variant == 1) {
            bag!!.dispose()
        }
        super.dismiss()
    }

    /**
     * This method needs the schedule layout, because busyWarning, deliveryOption and pickupOption
     * are dereferenced with !! and stay null when variant is 1. schedule is assigned first because
     * applyScheduleType reads this.schedule, not the argument.
     */
    fun bindSchedule(schedule: StoreInfoModel, hideDelivery: Boolean) {
        this.schedule = schedule
        // Stores that are neither pickup-only nor delivery-only start on the pickup mode.
        when (schedule.storeType) {
            StoreType.PICKUP_ONLY -> applyScheduleType(ScheduleType.PICKUP)
            StoreType.DELIVERY_ONLY -> applyScheduleType(ScheduleType.DELIVERY)
            else -> applyScheduleType(ScheduleType.PICKUP)
        }

        // The busy warning shows only for CrowdLevel.BUSY.
        busyWarning!!.isVisible = schedule.crowdLevel == CrowdLevel.BUSY
        // Worked case: a DELIVERY_ONLY store with hideDelivery true selects DELIVERY but hides
        // both rows, delivery by the flag and pickup by the store type. A PICKUP_ONLY store hides
        // delivery whatever hideDelivery is.
        deliveryOption!!.isVisible = schedule.storeType != StoreType.PICKUP_ONLY && !hideDelivery
        pickupOption!!.isVisible = schedule.storeType != StoreType.DELIVERY_ONLY
    }

    /**
     * The row matching value gets one drawable and the other row gets the second drawable, so
     * exactly one row carries the selected background.
     */
    fun applyScheduleType(value: ScheduleType) {
        pickupOption?.background = ResourcesCompat.getDrawable(
            context.resources,
            if (value == ScheduleType.PICKUP) 2131230985
            else 2131230983,
            null
        )

        deliveryOption!!.background = ResourcesCompat.getDrawable(
            context.resources,
            if (value == ScheduleType.DELIVERY) 2131230985
            else 2131230983,
            null
        )

        // The shimmer is stopped only if it is showing. Then all three cards are hidden on every
        // call, whichever mode is chosen.
        shimmerLayout!!.let {
            if (it.isShimmerVisible) {
                it.hideShimmer()
            }
        }
        firstCard?.isVisible = false
        secondCard?.isVisible = false
        thirdCard?.isVisible = false
        // DELIVERY takes deliverySchedules; any other value, including PICKUP, takes
        // pickupSchedules.
        val shop = if (value == ScheduleType.DELIVERY) schedule!!.deliverySchedules else schedule!!.pickupSchedules
        scheduleView!!.setSchedule(shop)
    }

    /**
     * Clicks on the schedule sheet's rows: 0 the pickup row and 1 the delivery row, each showing
     * that mode's schedules; 2 the closing row, which closes the sheet.
     */
    class StoreInfoClickListener(private val sheet: StoreInfoBottomSheet, private val action: Int) :
        android.view.View.OnClickListener {
        /**
         * Only codes 0 and 1 switch the mode; 2 and any other code fall to else and dismiss the
         * sheet.
         */
        override fun onClick(v: android.view.View) {
            when (action) {
                0 -> sheet.applyScheduleType(ScheduleType.PICKUP)
                1 -> sheet.applyScheduleType(ScheduleType.DELIVERY)
                else -> sheet.dismiss()
            }
        }
    }
}
