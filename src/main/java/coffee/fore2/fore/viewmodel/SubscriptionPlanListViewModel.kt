/*
 * Holds the Compose state for a subscription plan list. loadState and formState are filled by
 * callbacks handed to SubscriptionRepository. state, userInfo and agreementNetwork derive
 * read-only views from them. reload resets both to loading and empty before requesting plans, and
 * selectPlan records the index before asking the repository for that plan.
 */
package coffee.fore2.fore.viewmodel

import android.app.Application
import android.content.Context

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel

import coffee.fore2.fore.compose.screens.SubscriptionListCallback
import coffee.fore2.fore.compose.screens.SubscriptionListInfoScreenState
import coffee.fore2.fore.compose.screens.SubscriptionListScreenState
import coffee.fore2.fore.data.repository.SubscriptionRepository
import coffee.fore2.fore.viewmodel.SubscriptionStateMapper

class SubscriptionPlanListViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A var because reload can replace it with the caller's context.
     */
    var context: Context = getApplication<Application>().baseContext
    val loadState= mutableStateOf(SubscriptionListScreenState())
    val formState= mutableStateOf(SubscriptionListInfoScreenState())
    var planIndex = 0
    val subscriptionId= mutableStateOf(0)

    /** The list screen's views of the states above: plan tabs, selected plan info, selected plan's tab index. */
    val state: androidx.compose.runtime.State<viewstate.SubscriptionListState>
        get() = androidx.compose.runtime.derivedStateOf { loadState.value.toListState() }
    val userInfo: androidx.compose.runtime.State<viewstate.InfoState>
        get() = androidx.compose.runtime.derivedStateOf { formState.value.toInfoState() }
    /**
     * Yields -1 when no category's id equals subscriptionId.
     */
    val agreementNetwork: androidx.compose.runtime.State<Int>
        get() = androidx.compose.runtime.derivedStateOf { loadState.value.categories.indexOfFirst { it.id == subscriptionId.value } }

    companion object{
        fun reload(model: SubscriptionPlanListViewModel, readCart: Boolean = false, planIndex: Int = 0, context: Context = model.context) = with(model){
            // Both states are reset before loading, so the screen shows the loading state until
            // the callbacks fill it.
            loadState.value = SubscriptionListScreenState(isLoading = true)
            setFormState(SubscriptionListInfoScreenState(false))
            model.context=context
            SubscriptionRepository.loadSubscriptions(
                SubscriptionListCallback(model, readCart, planIndex),
                SubscriptionStateMapper(model, 0),
                true
            )
        }
    }
    fun selectPlan(index: Int){
        planIndex=index
        SubscriptionRepository.selectPlan(index, SubscriptionStateMapper(this, 2),  SubscriptionStateMapper(this, 3))
    }
    fun setSubscriptionId(i: Int) {
        subscriptionId.value=i
    }

    fun setFormState(formDetails: SubscriptionListInfoScreenState) {
        formState.value=formDetails
    }
}
