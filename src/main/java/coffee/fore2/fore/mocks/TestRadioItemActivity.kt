/*
 * Builds a test screen with one RadioItem and a vertical RecyclerView. Each click on the RadioItem
 * passes its argument to a new SwitchFunction built from this activity. The list shows ten
 * RadioItemModel rows, each with two matching strings and false, through a MultiTypeListAdapter.
 * An ItemSelectionListener subscribes to that adapter's subject.
 */
package coffee.fore2.fore.mocks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MultiTypeListAdapter
import app.callbacks.SwitchFunction
import app.model.RadioItemModel
import listeners.ItemSelectionListener
import coffee.fore2.fore.R
import coffee.fore2.fore.uiparts.RadioItem

class TestRadioItemActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var recyclerView : RecyclerView
    /**
     * Built and subscribed in onCreate before it is attached to recyclerView.
     */
    lateinit var recyclerAdapter: MultiTypeListAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_radio_item)
        // If the layout has no view with this id, this is null and the next call throws.
        val singleItem = findViewById<RadioItem>(R.id.test_radio_item_widget)

        //LISTNERS
        singleItem.setOnClickCallback { SwitchFunction(this).invoke(it) }
        recyclerView = findViewById(R.id.test_recycler_view_for_selection)
        // Lays rows out top to bottom, not reversed.
        recyclerView.layoutManager = LinearLayoutManager(applicationContext, RecyclerView.VERTICAL, false)

        //SAMPLE ITEMS
        val items = listOf<RadioItemModel>(
                RadioItemModel("Recycler Item 0", "Recycler Item 0", false),
                RadioItemModel("Recycler Item 1", "Recycler Item 1", false),
                RadioItemModel("Recycler Item 2", "Recycler Item 2", false),
                RadioItemModel("Recycler Item 3", "Recycler Item 3", false),
                RadioItemModel("Recycler Item 4", "Recycler Item 4", false),
                RadioItemModel("Recycler Item 5", "Recycler Item 5", false),
                RadioItemModel("Recycler Item 6", "Recycler Item 6", false),
                RadioItemModel("Recycler Item 7", "Recycler Item 7", false),
                RadioItemModel("Recycler Item 8", "Recycler Item 8", false),
                RadioItemModel("Recycler Item 9", "Recycler Item 9", false),
        )

        recyclerAdapter = MultiTypeListAdapter(
                7,
                items
        )
        // The subscription is made before the adapter is attached below, with
        // ItemSelectionListener.DEFAULT as the second argument.
        recyclerAdapter.subject.subscribe(
                ItemSelectionListener(this),
                ItemSelectionListener.DEFAULT
        )
        recyclerView.adapter = recyclerAdapter
    }
}
