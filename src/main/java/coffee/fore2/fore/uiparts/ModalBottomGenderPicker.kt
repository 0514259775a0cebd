/*
 * Bottom-sheet modal with a two-item wheel for choosing a gender. The wheel position maps to a
 * Gender through indexToGender on confirm and back through genderToIndex in setGender. The confirm
 * button emits the choice on genderSubject, closes the modal and sends an analytics event. Callers
 * should call setGender to open it.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.res.ResourcesCompat
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.Gender
import com.aigestudio.wheelpicker.WheelPicker
import app.appsflyer.AnalyticsTracker
import databinding.ModalBottomGenderPickerBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import ui.ModalBase

class ModalBottomGenderPicker(context: Context, cancelable: Boolean) : ModalBase(context, cancelable = cancelable) {

    /**
     * Kotlin runs initializers in declaration order, so this block runs before genderToIndex,
     * indexToGender and genderSubject are set; bindViews may only use them inside listeners that
     * run later.
     */
    init {
        val view = LayoutInflater.from(context).inflate(R.layout.modal_bottom_gender_picker, null, false)
        bindViews(view)
    }

    lateinit var wheelPicker: WheelPicker
    lateinit var button: ButtonText
    /**
     * Indices must match the order of the labels passed to setData, MALE first.
     */
    val genderToIndex = mapOf(Gender.MALE to 0, Gender.FEMALE to 1)
    val indexToGender = mapOf(0 to Gender.MALE, 1 to Gender.FEMALE)
    val genderSubject = PublishSubject.create<Gender>()

    private fun bindViews(view: View) {
        val binding = ModalBottomGenderPickerBinding.bind(view)
        setContentView(binding.root)
        initView()
        // The lateinit views are assigned here; reading them before this line throws.
        this.wheelPicker = binding.modalBottomGenderPicker
        this.button = binding.modalBottomButton

        wheelPicker.setAtmospheric(true)
        wheelPicker.setItemTextColor(ResourcesCompat.getColor(context.resources, R.color.colorGreen, null))
        wheelPicker.setSelectedItemTextColor(ResourcesCompat.getColor(context.resources, R.color.colorGreen, null))
        wheelPicker.setItemTextSize(120)
        wheelPicker.setTypeface(ResourcesCompat.getFont(context, R.font.poppins))
        wheelPicker.setCurved(true)
        wheelPicker.setData(
            listOf(
                context.getString(Gender.MALE.resId),
                context.getString(Gender.FEMALE.resId)
            )
        )

        button.setOnClickListener {
            // A position missing from indexToGender yields null, and then nothing is emitted,
            // though the modal still closes and the event is still tracked.
            val gender = indexToGender[wheelPicker.currentItemPosition]
            if (gender != null) {
                genderSubject.onNext(gender)
            }
            dismissModal()
            val properties = HashMap<String, Any>()
            properties[context.getString(R.string.propGender)] =
                if (gender == Gender.MALE) "pria" else "wanita"
            AnalyticsTracker.track(context.getString(R.string.actionSelectGender), properties)
        }
    }

    /**
     * A null gender leaves the wheel where it was; an unmapped one falls back to position 0. The
     * wheel moves without animation before the modal is shown.
     */
    fun setGender(gender: Gender?) {
        if (gender != null) {
            wheelPicker.setSelectedItemPosition(genderToIndex[gender] ?: 0, false)
        }
        show()
    }

    override fun getScreenName() = "Gender"
}
