/*
 * Shows the GoPay info layout as a tracked screen that the user leaves through its top bar: the
 * left button calls navigateBack, which pops the back stack through the shared utils helper.
 */
package coffee.fore2.fore.screens.payments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import coffee.fore2.fore.R
import coffee.fore2.fore.screens.ScreenTrackingFragment
import coffee.fore2.fore.databinding.FragmentGopayInfoBinding
class GopayInfoFragment : ScreenTrackingFragment(false) {

    override fun getScreenNameRes(): Int {
        return R.string.TRACK_SCREEN_GOPAY_INFO
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_gopay_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentGopayInfoBinding.bind(view)
        // The function reference hands navigateBack to the top bar, so pressing its left button
        // leaves this screen.
        binding.topBar.setLeftOnClickListener(::navigateBack)
    }

    /** Leaves this screen by popping the back stack. */
    fun navigateBack() {
        coffee.fore2.fore.utils.navigateBack(this)
    }
}
