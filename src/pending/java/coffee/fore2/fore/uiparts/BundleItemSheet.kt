/*
 * A bottom sheet that lists bundle items in a RecyclerView and republishes the adapter's selection
 * events on its own public selectionSubject. The forwarding subscription is handed to the
 * compositeDisposable given to the constructor. setContentExpanded switches the toolbar and list
 * between wrap-content heights and a collapsed size.
 */
package coffee.fore2.fore.uiparts

import adapters.BundleItemAdapter
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import coffee.fore2.fore.R
import databinding.SheetSimpleListingBinding

class BundleItemSheet(context: Context, compositeDisposable: ub.a_2)
    : BaseBottomSheetDialog (
  context,
  false,
  false
) {

  val selectionSubject = io.reactivex.rxjava3.subjects.PublishSubject.create<Any>()
  /**
   * setContentView runs while this property initialises, before the init block configures the
   * list.
   */
  private val binding = SheetSimpleListingBinding.inflate(LayoutInflater.from(context)).also {
    setContentView(it.root)
  }
  private val adapter = BundleItemAdapter()

  private var searchText: String = ""

  private var selectedCount: Int = 0

  init {
    val margin = context.resources.getDimension(R.dimen.rv_product_margin2).toInt()
    val padding = context.resources.getDimension(R.dimen.h16).toInt()
    val decoration = SpacingItemDecoration(
      top = margin,
      bottom = margin,
      left = padding,
      right = padding
    )

    binding.run {
      rv.adapter = adapter
      rv.layoutManager = LinearLayoutManager(context)
      rv.addItemDecoration(decoration)
    }

    // Each adapter selection is forwarded unchanged to selectionSubject.
    val disposable = adapter.selectionSubject
        .subscribe { selectionSubject.onNext(it) }
    compositeDisposable.c(disposable)
  }

  override fun getAuthToken(): String {
    return "Select Bundle Item"
  }

  fun setContentExpanded(expanded: Boolean) {
    val toolbarLp = binding.toolbar.layoutParams
    val rvLp = binding.rv.layoutParams

    // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; collapsed, the toolbar takes a fixed dimension
    // and the list height drops to 0.
    toolbarLp.height = if (expanded) -2 else context.resources.getDimension(com.sayurbox.materialpikachu.R.dimen.mpikachu_standard).toInt()
    rvLp.height = if (expanded) -2 else 0

    // The params are reassigned so the views pick up the new heights on the next layout.
    binding.toolbar.layoutParams = toolbarLp
    binding.rv.layoutParams = rvLp
  }
}
