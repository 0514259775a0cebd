package app.slider

import com.google.android.material.slider.RangeSlider

/** One thumb of a range slider: the slider and the index of the thumb. */
class SliderModel(val slider: RangeSlider, val position: Int) {
    companion object {
        /** Moves the thumb at [position] of [slider] to [value], keeping the other thumbs. */
        @JvmStatic
        fun updateValue(slider: RangeSlider, position: Int, value: Float) {
            val values = slider.values.toMutableList()
            if (position in values.indices) {
                values[position] = value
                slider.values = values
            }
        }
    }
}
