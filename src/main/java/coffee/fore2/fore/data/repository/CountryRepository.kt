package coffee.fore2.fore.data.repository

import android.content.SharedPreferences
import api.ApiRequest
import callbacks.ItemState
import coffee.fore2.fore.data.model.CountryModel
import com.bumptech.glide.ApiRequestFactory
import coffee.fore2.fore.network.EndpointManager
import io.reactivex.rxjava3.subjects.Subject
import app.network.handlers.ResponseListener
import requests.RequestDispatcher
import java.util.LinkedHashMap
import io.reactivex.rxjava3.subjects.PublishSubject

object CountryRepository {
    /** The repository itself, for callers that reach it through an instance. */
    val instance: CountryRepository get() = this
    /** The selected country's code (see CountryPrefs.countryCode). */
    val countryCode: String get() = countryPrefs.countryCode

  var countryList: List<CountryModel> = emptyList()
  /**
   * Initialised from countryList at construction, so it starts empty; it is replaced by the
   * popular subset once countries are fetched.
   */
  var availableCountries: List<CountryModel> = countryList
  var countrySelected: Boolean = false
  val defaultCountry: CountryModel = CountryModel(
    "Indonesia",
    "",
    "+62",
    2,
    "ID",
    "IDN",
    true,
    "in",
    currencyCode = "IDR",
    currencyLabel = "Rp",
  )
  /**
   * Used until a fetched country matches the stored country id.
   */
  var selectedCountry: CountryModel = defaultCountry
  val countrySubject: Subject<CountryModel> = PublishSubject.create()
  /**
   * Must be assigned before getSelectedCountryId or setSelectedCountryId is called, or a lateinit
   * access error is thrown.
   */
  lateinit var sharedPreference: SharedPreferences

  fun fetchCountries(prefixNumber: Boolean, onComplete: (Any?, Any?, Any?, Any?) -> Any?) {
    val handler: Function1<Any, Unit> = ApiResponseHandler5(0, onComplete)
    val query: MutableMap<String?, String?> = LinkedHashMap()
    if (prefixNumber) {
      // Without prefixNumber no mode parameter is sent.
      query["mode"] = "list_prefix_number"
    }
    val request: ApiRequest = ApiRequestFactory.get("country", query)
    request.setListener(ResponseListener(handler))
    val queue: RequestDispatcher? = EndpointManager.apiClient
    // If no queue exists yet, the request is silently dropped and onComplete never fires.
    queue?.add(request)
  }

  @JvmName("selectedCountryValue")
  fun getSelectedCountry(): CountryModel = selectedCountry

  fun saveCountryId(countryId: String) = setSelectedCountryId(countryId)

  /** All countries as last fetched. */
  val countries: List<CountryModel> get() = countryList

  val currentCountry: CountryModel get() = selectedCountry

  /** The id of the selected country. */
  fun getCountry(): Int = selectedCountry.id

  fun selectedCountryId(): String? = getSelectedCountryId()

  /** Indonesia is the app's home market; some texts differ elsewhere. */
  fun isDefaultCountry(): Boolean = isIndonesia()

  /** The phone code (+62) and flag the phone fields start with: the selected country's. */
  val defaultPhoneCode: String get() = selectedCountry.phoneCode
  val defaultCountryImage: String get() = selectedCountry.image ?: ""

  /** The selected country's codes, under the names the phone field and analytics read them by. */
  class CountryPrefs(val country: CountryModel) {
    val selectedCountry: String get() = country.phoneCode
    val countryCode: String get() = country.codeIso3
    val countryIso: String get() = country.codeIso2
    val countryName: String get() = country.name
  }

  val countryPrefs: CountryPrefs get() = CountryPrefs(selectedCountry)

  /**
   * Makes the country stored under [id] the selected one: the country list is fetched again, and
   * its answer selects the stored country and tells the subscribers of countrySubject.
   */
  fun updateUserCountry(id: Int, onCompletion: () -> Unit) {
    if (getSelectedCountryId() != id.toString()) saveCountryId(id.toString())
    fetchCountries(false) { _, _, _, _ -> onCompletion() }
  }

  fun isIndonesia(): Boolean {
    return selectedCountry.codeIso2 == "ID"
  }

  /** Indonesia gives the higher referral reward (50 against 30 elsewhere). */
  fun hasHigherReferralReward(): Boolean = isIndonesia()

  /** Whether the selected country is one of the countries the app serves (availableCountries). */
  fun isSupported(): Boolean = availableCountries.any { it.id == selectedCountry.id }

  fun isSingapore(): Boolean {
    return selectedCountry.codeIso2 == "SG"
  }

  fun getSelectedCountryId(): String? {
    return sharedPreference.getString("country_id", null)
  }

  fun setSelectedCountryId(selectedCountryId: String) {
    val editor = sharedPreference.edit()
    editor?.putString("country_id", selectedCountryId)
    val queue: RequestDispatcher? = EndpointManager.apiClient
    // The country-id header is set on the shared queue so later requests carry the selected
    // country; it is skipped when the queue is absent.
    val headers = queue?.headers
    headers?.setHeader("country-id", selectedCountryId)
    // apply writes asynchronously and commit then writes synchronously on the calling thread.
    editor.apply()
    editor.commit()
  }
}
