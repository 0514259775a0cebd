/*
 * Shows a bar with an order name, a date and a time. It can run a main-thread RxJava ticker that
 * rewrites the date and time from the device clock. setActiveTimer owns the one subscription and
 * records whether the ticker is wanted. Detaching from the window disposes the subscription but
 * keeps that wish, and reattaching starts it again. The String setters write text directly, and
 * the Calendar setters format first and then call them.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.ThemeAttrIds
import coffee.fore2.fore.data.repository.LanguageHelper
import databinding.OrderTimeBarBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

class OrderTimeBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val orderNameText: TextView
    val orderDateText: TextView
    val orderTimeText: TextView
    /**
     * This holds the running subscription, or null when none runs. It is always disposed before
     * being replaced, so at most one ticker is active.
     */
    private var timerObserver: LambdaObserver<Long>? = null

    /**
     * This keeps the seconds argument of the last setActiveTimer call. orderInterval returns it,
     * and onAttachedToWindow passes it back when restarting.
     */
    private var intervalSeconds = 3
    /**
     * Unlike timerObserver, this survives onDetachedFromWindow, which is how a reattached bar
     * knows to restart its ticker.
     */
    private var timerActive = false

    /** Minutes from now to the earliest order time; setActiveTimer stores it. */
    val orderInterval: Int get() = intervalSeconds

    init {
        val root: View =
            LayoutInflater.from(context).inflate(R.layout.order_time_bar, this, false)
        // Without attributes, the bar starts inactive with 0 seconds. With attributes, a missing
        // second value defaults to 3.
        var active = false
        var seconds = 0
        addView(root)
        val binding = OrderTimeBarBinding.bind(root)
        orderDateText = binding.orderDate
        orderNameText = binding.orderName
        orderTimeText = binding.orderTime

        attrs?.let {
            val a = context.obtainStyledAttributes(
                attrs,
                ThemeAttrIds.attrSet21, 0, 0
            )
            // The values are read by position within the attrSet21 array. The TypedArray must be
            // recycled once both values are read.
            active = a.getBoolean(0, false)
            seconds = a.getInt(1, 3)
            a.recycle()
        }
        setActiveTimer(active, seconds)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This checks the observer as well as the flag. A bar started active in init already has a
        // subscription at its first attach, so no second ticker is created.
        if (timerActive && timerObserver == null) {
            setActiveTimer(true, intervalSeconds)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing here stops ticks from updating a view that is off screen, and it releases the
        // subscription's reference to this view.
        timerObserver?.let { DisposableHelper.dispose(it) }
        timerObserver = null
    }

    fun setActiveTimer(active: Boolean, seconds: Int) {
        this.intervalSeconds = seconds
        this.timerActive = active
        timerObserver?.let { DisposableHelper.dispose(it) }
        timerObserver = null

        if (active) {
            // refreshes the shown date and time every 30 seconds
            timerObserver = Observable.interval(0L, 30L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe {
                    // The initial delay of 0 fills the text as soon as the subscription starts.
                    // Both texts use one Calendar per tick, so the date and time always describe
                    // the same instant.
                    val calendar = Calendar.getInstance()
                    setOrderDateText(calendar)
                    setOrderTimeText(calendar)
                } as LambdaObserver<Long>
        }
    }

    fun setOrderDateText(calendar: Calendar) {
        val format = "EEEE, dd MMM yyyy"
        val date = calendar.time
        // Day and month names follow the language selected in the app, not the device locale.
        val locale = Locale.forLanguageTag(LanguageHelper.selectedLanguage)
        val dateString = SimpleDateFormat(format, locale).format(date)
        setOrderDateText(dateString)
    }

    fun setOrderDateTextVisibility(visibility: Int) {
        orderDateText.visibility = visibility
    }

    fun setOrderNameText(text: String) {
        orderNameText.text = text
    }

    fun setOrderTimeText(calendar: Calendar) {
        // HH gives 24-hour time with a leading zero, so 2:05 pm shows as 14:05.
        val format = "HH:mm"
        val date = calendar.time
        val locale = Locale.forLanguageTag(LanguageHelper.selectedLanguage)
        val dateString = SimpleDateFormat(format, locale).format(date)
        setOrderTimeText(dateString)
    }

    fun setOrderDateText(text: String) {
        orderDateText.text = text
    }

    fun setOrderTimeText(text: String) {
        orderTimeText.text = text
    }

}
