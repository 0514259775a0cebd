/*
 * Static terms-and-conditions screen: the layout is inflated in onCreateView, and the header's
 * left button navigates up.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import coffee.fore2.fore.R
import databinding.FragmentTermcBinding

class TermConditionDeactivate : BaseFragment(false) {

    override fun getScreenNameRes(): Int {
        return R.string.screen_name_term_condition
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_termc, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that is already inflated instead of inflating a second copy.
        val binding = FragmentTermcBinding.bind(view)
        binding.headerBar.setLeftOnClickListener {
            findNavController().navigateUp()
        }
    }

}
