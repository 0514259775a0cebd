/*
 * Inflates a customer-support layout and fills its text with a country-specific string. The string
 * is chosen once, at construction, from CountryRepository.selectedCountry.countryId.
 */
package coffee.fore2.fore.uiparts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import coffee.fore2.fore.R
import coffee.fore2.fore.data.repository.CountryRepository
import coffee.fore2.fore.databinding.SubLayoutHomeCsBinding

class NavigationHomeCs @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        val binding = SubLayoutHomeCsBinding.inflate(LayoutInflater.from(context), this, true)
        val tx = binding.waNumberText
        val index = CountryRepository.selectedCountry.countryId
        // Id 2 gives cs_ph. Id 1 and any other id fall back to cs_indonesia. A later change of
        // country shows only in a newly built view.
        tx.text = when(index) {
            1 -> {
                context.getString(R.string.cs_indonesia)
            }
            2 -> {
                context.getString(R.string.cs_ph)
            }
            else -> {
                context.getString(R.string.cs_indonesia)
            }
        }
    }

    /**
     * Returns this view itself.
     */
    fun getMenuRootView(): View {
        return this
    }
}
