/*
 * Shows the linked wallet's balance and logo above a one-row list of link actions. Tapping the row
 * tagged "unlink" calls DanaHandler.revokeToken and leaves the screen when the callback brings a
 * result. Clicks reach onLinkTextClicked through the adapter's subject, mapped to a pair whose
 * second item is the row's tag. That subscription sits in a CompositeDisposable that is cleared
 * with the view and disposed with the fragment.
 */
package coffee.fore2.fore.screens.payments

import app.adapter.MultiTypeListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coffee.fore2.fore.R
import coffee.fore2.fore.data.model.LinkTextMode
import coffee.fore2.fore.screens.BaseFragment
import coffee.fore2.fore.uiparts.ConfirmDialog
import coffee.fore2.fore.uiparts.HeaderBar
import coffee.fore2.fore.utils.navigateUp
import app.format.CurrencyConfig
import databinding.ScreenDanaBinding
import coffee.fore2.fore.imageloader.ImageLoaderManager.load as loadImage
import coffee.fore2.fore.imageloader.ImageRequestBuilder
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.model.LinkTextModel
import app.wallet.DanaHandler

class DanaPageFragment() : BaseFragment(false) {
  private lateinit var headerBar: HeaderBar
  private lateinit var danaLogo: ImageView
  private lateinit var linkTextView: RecyclerView
  private lateinit var balanceText: TextView
  /**
   * The dialog is dismissed in onDestroyView so it does not outlive the view.
   */
  var loadingDialog: ConfirmDialog? = null
  private var danaLogoUrl: String = ""

  private val disposables = CompositeDisposable()
  private lateinit var linkTextAdapter: MultiTypeListAdapter

  override fun getScreenNameRes() = R.string.page_dana

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      // A missing argument leaves the URL empty, and the logo request below is still made with it.
      danaLogoUrl = it.getString("dana_logo_url", "")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.screen_dana_page, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    disposables.dispose()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.clear()
    loadingDialog?.dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val binding = ScreenDanaBinding.bind(view)
    headerBar = binding.header
    danaLogo = binding.danaLogo
    linkTextView = binding.btRecycler
    balanceText = binding.balanceText

    // Each text falls back to an empty string when the fragment has no context.
    val link1Text = context?.getString(R.string.ui_dana_page_link_text_1) ?: ""
    val link2Text = context?.getString(R.string.ui_dana_page_link_text_2) ?: ""
    val link3Text = context?.getString(R.string.ui_dana_page_link_text_3) ?: ""
    val link4Text = context?.getString(R.string.ui_dana_page_link_text_4) ?: ""
    // The single row is a warning-style link, and its tag "unlink" is the value that
    // onLinkTextClicked matches.
    val linkTextModel = listOf(
      LinkTextModel(link4Text, LinkTextMode.WARNING, "unlink"),
    )

    val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    val recyclerViewDivider = DividerItemDecoration(context, linearLayoutManager.orientation)
    linkTextAdapter = MultiTypeListAdapter(
      2,
      linkTextModel,
    )
    linkTextView.layoutManager = linearLayoutManager
    linkTextView.adapter = linkTextAdapter
    linkTextView.addItemDecoration(recyclerViewDivider)
    // Each emitted item is cast to LinkTextModel, and its tag is read as a nullable String. The 0
    // in the pair is not read by onLinkTextClicked.
    disposables.add(linkTextAdapter.subject.map { Pair(0, (it as LinkTextModel).tag as String?) }.subscribe(this::onLinkTextClicked))
    headerBar.setLeftOnClickListener {
      navigateUp()
    }

    val balance = DanaHandler.getBalance()
    balanceText.text = CurrencyConfig.formatPrice(null, balance)
    // Without a context the logo load is skipped, but the balance is still shown.
    context?.let {
      val imageRequest = ImageRequestBuilder()
      imageRequest.context(it)
      imageRequest.load(danaLogoUrl)
      imageRequest.target = danaLogo
      loadImage(imageRequest)
    }
  }

  /**
   * Any other tag, including null, does nothing.
   */
  private fun onLinkTextClicked(pair: Pair<Int, String?>) {
    when (pair.second) {
      "unlink" -> {
        DanaHandler.revokeToken {
          // The screen navigates up only when the revoke callback carries a non-null result, and
          // otherwise it stays open.
          it.result?.let {
            navigateUp()
          }
        }
      }
      else -> {}
    }
  }
}
