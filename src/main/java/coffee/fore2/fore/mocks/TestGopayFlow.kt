package coffee.fore2.fore.mocks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coffee.fore2.fore.R

/**
 * Test screen for the GoPay flow: shows the GoPay page layout; its back action (DispatchAction
 * kind 21) navigates up and its view action reads the hosting activity.
 */
class TestGopayFlow : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_gopay_page, container, false)
    }
}
