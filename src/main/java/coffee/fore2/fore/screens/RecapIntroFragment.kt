/*
 * Shows the opening screen of a yearly recap. It inflates the layout, fills the title with the
 * user's name once the recap data arrives, and moves to the next recap page when the button is
 * tapped. The view model is scoped to the activity, so the data fetched here outlives this
 * fragment and is shared with other fragments of the same activity.
 */
package coffee.fore2.fore.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController

import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.YearRecapModel
import coffee.fore2.fore.viewmodel.StoryViewModel

import databinding.RecapIntroScreenBinding

import coffee.fore2.fore.screens.BaseFragment

class RecapIntroFragment : BaseFragment() {
    private lateinit var nextPageButton: ImageView
    private lateinit var titleTextView: TextView
    private val storyViewModel: StoryViewModel by activityViewModels()
    /**
     * The context check skips the update when the fragment is not attached. The user name replaces
     * the {user_name} placeholder in the string resource.
     */
    private val recapObserver = object : Observer<YearRecapModel> {
        override fun onChanged(recap: YearRecapModel) {
            context?.let {
                titleTextView.text =
                    it.getString(R.string.dear_user_for_new_year).replace("{user_name}", recap.userName)
            }
        }
    }

    override fun getScreenNameRes(): Int = R.string.recapIntroFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.recap_intro_screen, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = RecapIntroScreenBinding.bind(view)
        nextPageButton = binding.nextPageButton
        titleTextView = binding.title
        nextPageButton.setOnClickListener {
            findNavController().navigate(R.id.action_recapIntroFragment_to_recap2Fragment)
        }
        // Using viewLifecycleOwner removes the observer when the view is destroyed, so the
        // lateinit views are never touched afterwards. A value already held by recapData is
        // delivered right away.
        storyViewModel.recapData.observe(this.viewLifecycleOwner, recapObserver)
        storyViewModel.fetchRecapInfo()
    }

    /**
     * Returns an empty map until recap data has loaded. After that it holds the total drinks and
     * the hour of coffeeHour, keyed by string resources.
     */
    override fun getScreenParams(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        storyViewModel.recapData.value?.let {
            hashMap[getString(R.string.propRecapTotalCup)] = it.totalDrink
            hashMap[getString(R.string.propRecapCoffeeHour)] = it.coffeeHour.hour
        }
        return hashMap
    }

    companion object {
        const val defaultIndex = 0
    }
}
