/*
 * A fragment that shows fragment_transition_sample and uses the platform move transition to
 * animate shared elements into place when it is entered.
 */
package coffee.fore2.fore.mocks

import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import coffee.fore2.fore.R

class TestTransitionFragment: Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the view exists, so it is in place for the entering transition.
        sharedElementEnterTransition =
                TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       return inflater.inflate(R.layout.fragment_transition_sample, container, false)
    }
}
