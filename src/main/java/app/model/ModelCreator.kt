/*
 * Rebuilds app model objects from an Android Parcel, and makes typed arrays of them, through one
 * Parcelable.Creator whose integer kind picks the model. createFromParcel and newArray hand off to
 * read and arrayOf, which both switch on kind: kinds 0 to 28 map to fixed models and every other
 * value falls to ProductRelatedBundleModel. Each read branch pulls primitives in a fixed order,
 * lets nested objects consume their own fields in place, and expands counted lists through
 * ParcelListHelper.readListItem. A Parcel carries no field names, so each branch's order must
 * match the order its writer used.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import app.callbacks.ParcelListHelper
import coffee.fore2.fore.compose.ProductBadgeType
import coffee.fore2.fore.compose.SubscriptionBenefitTicketState
import coffee.fore2.fore.data.model.BYOSCategoryModel
import coffee.fore2.fore.data.model.BYOSSelectionModel
import coffee.fore2.fore.data.model.CartOrderModel
import coffee.fore2.fore.data.model.CartOrderPaymentModel
import coffee.fore2.fore.data.model.CheckoutPaperbagModel
import coffee.fore2.fore.data.model.ContactModel
import coffee.fore2.fore.data.model.CountryModel
import coffee.fore2.fore.data.model.CrossSellingGroupModel
import coffee.fore2.fore.data.model.CrossSellingProductModel
import coffee.fore2.fore.data.model.CrossSellingType
import coffee.fore2.fore.data.model.DeliveryReachableStatus
import coffee.fore2.fore.data.model.DiscountType
import coffee.fore2.fore.data.model.EstimationModel
import coffee.fore2.fore.data.model.FaqModel
import coffee.fore2.fore.data.model.FeatureStatus
import coffee.fore2.fore.data.model.FeatureToggleModel
import coffee.fore2.fore.data.model.GMapsAutoCompletePredictionModel
import coffee.fore2.fore.data.model.GMapsPlaceModel
import coffee.fore2.fore.data.model.GooglePayModel
import coffee.fore2.fore.data.model.GuideModel
import coffee.fore2.fore.data.model.HomeNewUserVoucherModel
import coffee.fore2.fore.data.model.HomeRewardModel
import coffee.fore2.fore.data.model.HomeRewardType
import coffee.fore2.fore.data.model.HomeUserLoyaltyModel
import coffee.fore2.fore.data.model.LocalizedText
import coffee.fore2.fore.data.model.LoginSocmedResultModel
import coffee.fore2.fore.data.model.OrderAddonModel
import coffee.fore2.fore.data.model.OrderMethod
import coffee.fore2.fore.data.model.OrderPriceModel
import coffee.fore2.fore.data.model.OrderType
import coffee.fore2.fore.data.model.PaymentResultModel
import coffee.fore2.fore.data.model.ProductAdditionalCategoryModel
import coffee.fore2.fore.data.model.ProductAdditionalModel
import coffee.fore2.fore.data.model.ProductDetailRelatedBundleModel
import coffee.fore2.fore.data.model.ProductModel
import coffee.fore2.fore.data.model.ProductRelatedBundleAdditionalModel
import coffee.fore2.fore.data.model.ProductRelatedBundleModel
import coffee.fore2.fore.data.model.RecommendationSubscriptionModel
import coffee.fore2.fore.data.model.SelectableBundlePoolModel
import coffee.fore2.fore.data.model.VoteResult
import coffee.fore2.fore.data.model.payment.OVO3CartModel
import coffee.fore2.fore.data.model.payment.ShopeeCartModel
import coffee.fore2.fore.network.EndpointError
import com.google.android.gms.maps.model.LatLng
import java.util.Calendar
import kotlinx.parcelize.parcelableCreator

/**
 * Parcelable creator shared by several models; [kind] selects which model is read or which array is made.
 * List items are read with [ParcelListHelper.readListItem], which appends one item and returns the next index.
 */
open class ModelCreator<T>(val kind: Int) : Parcelable.Creator<T> {
    /**
     * The cast is unchecked because T is erased, so a kind that disagrees with T raises no error
     * here, only a ClassCastException where the caller first uses the result as T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(source: Parcel): T = read(source) as T

    /**
     * Reads one model of the type chosen by kind, taking exactly its fields from the parcel's
     * current position. A wrong type or order does not fail at once; it shifts every later read.
     * Booleans arrive as ints where any nonzero value is true. Enums arrive as their name and are
     * rebuilt with valueOf, which throws IllegalArgumentException for a name the enum lacks.
     */
    fun read(source: Parcel): Any? {
        // Kinds 0 to 28 each name one model; any other value, negative ones included, reaches the
        // else branch.
        when (kind) {
            // The nested category is read in full by its generated creator before the flag int
            // that follows it.
            0 -> return BYOSSelectionModel(parcelableCreator<BYOSCategoryModel>().createFromParcel(source),
                source.readInt() != 0)
            // Kotlin evaluates arguments left to right, so the constructor's parameter order is
            // also the parcel order: int, enum name, two strings, price block, addon list, payment
            // block, four ints, optional paperbag, and so on. The paperbag is preceded by a
            // presence int: 0 yields null and skips the nested read, and any other value reads the
            // nested object.
            1 -> return CartOrderModel(
                source.readInt(),
                DiscountType.valueOf(source.readString()),
                source.readString(),
                source.readString(),
                OrderPriceModel.CREATOR.createFromParcel(source),
                source.readInt().let { count ->
                    val addons = ArrayList<OrderAddonModel>(count)
                    // A count of 0 skips the loop and yields an empty list. With count 2,
                    // readListItem turns index 0 into 1 and then 1 into 2, and the loop stops on
                    // 2.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        // Per the class comment, readListItem appends one addon and returns the
                        // next index, so the loop ends only when that index reaches count exactly;
                        // the trailing 1 is passed through unchanged.
                        index = ParcelListHelper.readListItem(OrderAddonModel.CREATOR, source, addons, index, 1)
                    }
                    addons
                },
                CartOrderPaymentModel.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                if (source.readInt() == 0) null else CheckoutPaperbagModel.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readInt() != 0,
                DeliveryReachableStatus.valueOf(source.readString()),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                RecommendationSubscriptionModel.CREATOR.createFromParcel(source),
                source.readDouble(),
                source.readString(),
            )
            // Both optional carts sit behind a presence int. The tests are written differently,
            // OVO3 null on 0 and Shopee read on nonzero, but they apply the same rule.
            2 -> return CartOrderPaymentModel(
                source.readDouble(),
                source.readInt() != 0,
                if (source.readInt() == 0) null else OVO3CartModel.CREATOR.createFromParcel(source),
                if (source.readInt() != 0) parcelableCreator<ShopeeCartModel>().createFromParcel(source) else null,
            )
            // Three strings in constructor order; readString returns null where a null string was
            // written.
            3 -> return ContactModel(source.readString(),
                source.readString(),
                source.readString())
            // Eleven fields, all strings except two ints and the seventh field, a boolean decoded
            // from an int.
            4 -> return CountryModel(source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString())
            // The group type comes first as an enum name, then a counted list read item by item
            // with the product creator.
            5 -> return CrossSellingGroupModel(CrossSellingType.valueOf(source.readString()),
                source.readInt().let { count ->
                    val products = ArrayList<CrossSellingProductModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper.readListItem(CrossSellingProductModel.CREATOR, source, products, index, 1)
                    }
                    products
                })
            6 -> return CrossSellingProductModel(source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt().let { count ->
                    val values = ArrayList<Int>(count)
                    // This Int list is stored inline as its count followed by that many raw ints,
                    // so no per-item creator is involved; a count of 3 consumes exactly three more
                    // ints before the trailing double.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        values.add(source.readInt())
                        index++
                    }
                    values
                },
                source.readDouble())
            // Two ints, two booleans stored as ints, a string, an int and a string, in that order.
            7 -> return EstimationModel(source.readInt(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readString())
            // The vote is the last field, an enum name rebuilt with valueOf.
            8 -> return FaqModel(source.readInt(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                VoteResult.valueOf(source.readString()))
            // Both string lists use createStringArrayList, which reads the list's own length
            // prefix and returns null when a null list was written.
            9 -> return FeatureToggleModel(source.readString(),
                FeatureStatus.valueOf(source.readString()),
                source.createStringArrayList(),
                source.readString(),
                source.createStringArrayList())
            // The two strings are read into locals before the constructor call because the parcel
            // holds both ahead of the int, while the constructor takes the int between them;
            // inlining the reads would pair values with the wrong parameters.
            10 -> {
                val firstText = source.readString()
                val secondText = source.readString()
                return GMapsAutoCompletePredictionModel(firstText,
                    source.readInt(),
                    secondText,
                    source.readString())
            }
            // The parcel stores the two strings before the LatLng but the constructor takes the
            // LatLng first, so the strings are read out ahead of the call to keep stream order.
            11 -> {
                val firstText = source.readString()
                val secondText = source.readString()
                // The class loader passed here is GMapsPlaceModel's; readParcelable uses it to
                // resolve the stored class, and a null written value comes back as null.
                return GMapsPlaceModel(source.readParcelable<LatLng>(
                    GMapsPlaceModel::class.java.classLoader),
                    firstText,
                    secondText)
            }
            // Four strings precede the double in the parcel while the constructor takes the double
            // first; reading the strings into locals keeps both orders straight.
            12 -> {
                val firstText = source.readString()
                val secondText = source.readString()
                val thirdText = source.readString()
                val fourthText = source.readString()
                return GooglePayModel(source.readDouble(),
                    firstText,
                    secondText,
                    thirdText,
                    fourthText)
            }
            // An id string followed by two localized texts, each read in place by LocalizedText's
            // creator.
            13 -> return GuideModel(source.readString(),
                LocalizedText.CREATOR.createFromParcel(source),
                LocalizedText.CREATOR.createFromParcel(source))
            // The Calendar is stored as a Java serializable object; the cast to non-null Calendar
            // throws if null or another type was written.
            14 -> return HomeNewUserVoucherModel(source.readInt() != 0,
                source.readInt(),
                source.readSerializable() as Calendar,
                source.readInt().let { count ->
                    val tickets = ArrayList<SubscriptionBenefitTicketState>(count)
                    // Each ticket is read by SubscriptionBenefitTicketState's creator and
                    // appended; the loop ends once the returned index equals the count.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper.readListItem(SubscriptionBenefitTicketState.CREATOR, source, tickets, index, 1)
                    }
                    tickets
                })
            // Reward type name, a string, three ints and a closing string.
            15 -> return HomeRewardModel(HomeRewardType.valueOf(source.readString()),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString())
            // An int, then the counted reward list whose items are read by HomeRewardModel's
            // creator.
            16 -> return HomeUserLoyaltyModel(source.readInt(),
                source.readInt().let { count ->
                    val rewards = ArrayList<HomeRewardModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper.readListItem(HomeRewardModel.CREATOR, source, rewards, index, 1)
                    }
                    rewards
                })
            // The map is stored as a pair count, then key and value strings alternately. Kotlin
            // evaluates the index before the assigned value, so the first string of each pair is
            // the key. A repeated key overwrites the earlier value, leaving fewer entries than
            // count, and LinkedHashMap keeps the parcel's order.
            17 -> return LocalizedText(
                source.readInt().let { count ->
                    val texts = LinkedHashMap<String, String>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        // The index advances before the pair is read, yet the loop still reads
                        // exactly count pairs because the exit test comes first.
                        index++
                        texts[source.readString()] = source.readString()
                    }
                    texts
                },
                source.readString())
            // Three booleans as ints around two strings, then a fourth boolean and a LocalizedText
            // read in place.
            18 -> return LoginSocmedResultModel(source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                LocalizedText.CREATOR.createFromParcel(source))
            // Two strings followed by a double amount.
            19 -> return OrderAddonModel(source.readString(),
                source.readString(),
                source.readDouble())
            // Returns the enum constant itself; the parcel holds only its name.
            20 -> return OrderMethod.valueOf(source.readString())
            // Six doubles, a string, then two doubles. Every double takes the same width, so a
            // swap of two of them in the writer or here would not be detected and would silently
            // exchange values.
            21 -> return OrderPriceModel(source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readDouble(),
                source.readDouble())
            // Same name-based enum read as kind 20.
            22 -> return OrderType.valueOf(source.readString())
            // Twenty fields. The error and the Google Pay block each sit behind a presence int:
            // the error is null on 0, and the Google Pay block is read on nonzero.
            23 -> return PaymentResultModel(source.readString(),
                source.readInt(),
                source.readSerializable() as Calendar,
                source.readDouble(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else EndpointError.CREATOR.createFromParcel(source),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() != 0) GooglePayModel.CREATOR.createFromParcel(source) else null)
            // The nested additional list sits after the tenth field and before a boolean, an int
            // and a string.
            24 -> return ProductAdditionalCategoryModel(source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
                source.readInt().let { count ->
                    val additionals = ArrayList<ProductAdditionalModel>(count)
                    // Items use the parcelize-generated creator; each item's fields are consumed
                    // in full before the boolean that follows the list.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper.readListItem(parcelableCreator<ProductAdditionalModel>(), source, additionals, index, 1)
                    }
                    additionals
                },
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
            )
            // Seventeen flat fields with no nesting; booleans sit at the eleventh, fifteenth and
            // sixteenth positions.
            25 -> return ProductAdditionalModel(source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readDouble(),
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
            )
            // The related bundle comes first, then a map from int keys to lists of additionals.
            26 -> return ProductDetailRelatedBundleModel(parcelableCreator<ProductRelatedBundleModel>().createFromParcel(source),
                source.readInt().let { count ->
                    val additionalsByKey = LinkedHashMap<Int, ArrayList<ProductAdditionalModel>>(count)
                    // Each entry is stored as its int key, then the list's own count, then that
                    // many items.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index++
                        val key = source.readInt()
                        // The inner count is read per entry: with two entries holding 3 and 0
                        // items, the outer loop runs twice and only the first pass reads items.
                        val listCount = source.readInt()
                        val additionals = ArrayList<ProductAdditionalModel>(listCount)
                        var itemIndex = 0
                        while (true) {
                            if (itemIndex == listCount) break
                            itemIndex = ParcelListHelper.readListItem(parcelableCreator<ProductAdditionalModel>(), source, additionals, itemIndex, 1)
                        }
                        // A repeated key replaces the earlier list, so the map can end up smaller
                        // than count.
                        additionalsByKey[key] = additionals
                    }
                    additionalsByKey
                })
            // ProductModel's fields run in one long fixed sequence with five counted lists in the
            // middle. Two of those lists hold ProductModel itself, so a product can contain
            // products, each read fully before its parent's next field.
            27 -> return ProductModel(
                source.readInt(),
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt() != 0,
                source.readString(),
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
                source.readInt(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readDouble(),
                source.readString(),
                source.readInt().let { count ->
                    val categories = ArrayList<ProductAdditionalCategoryModel>(count)
                    // These five lists must be read in this order: categories, products, bundle
                    // pools, related products, bundles; each is a count followed by its items.
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper
                            .readListItem(parcelableCreator<ProductAdditionalCategoryModel>(), source, categories, index, 1)
                    }
                    categories
                },
                source.readInt().let { count ->
                    val products = ArrayList<ProductModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper
                            .readListItem(parcelableCreator<ProductModel>(), source, products, index, 1)
                    }
                    products
                },
                source.readInt().let { count ->
                    val bundlePools = ArrayList<SelectableBundlePoolModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper
                            .readListItem(SelectableBundlePoolModel.CREATOR, source, bundlePools, index, 1)
                    }
                    bundlePools
                },
                source.readInt().let { count ->
                    val relatedProducts = ArrayList<ProductModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper
                            .readListItem(parcelableCreator<ProductModel>(), source, relatedProducts, index, 1)
                    }
                    relatedProducts
                },
                source.readInt().let { count ->
                    val bundles = ArrayList<ProductRelatedBundleModel>(count)
                    var index = 0
                    while (true) {
                        if (index == count) break
                        index = ParcelListHelper
                            .readListItem(parcelableCreator<ProductRelatedBundleModel>(), source, bundles, index, 1)
                    }
                    bundles
                },
                source.readString(),
                source.readInt(),
                source.readInt(),
                source.readDouble(),
                source.readInt() != 0,
                source.readDouble(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                ProductBadgeType.valueOf(source.readString()),
                source.readInt() != 0,
                source.readInt(),
                source.readString(),
            )
            // Two ints read straight into the constructor; the branch after this one takes every
            // remaining kind.
            28 -> return ProductRelatedBundleAdditionalModel(source.readInt(),
                source.readInt())
            else -> return ProductRelatedBundleModel(source.readInt(),
                source.readString(),
                source.readString(),
                parcelableCreator<ProductRelatedBundleAdditionalModel>().createFromParcel(source),
                source.readDouble())
        }
    }

    /**
     * Same erased cast as createFromParcel, so T is not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOf(size) as Array<T?>

    /**
     * Makes an array whose runtime element type is the model chosen by kind. The cast to
     * Array<Any?> succeeds because JVM arrays are covariant, but the array still rejects an
     * element of another type with ArrayStoreException. Kinds outside 0 to 28 get a
     * ProductRelatedBundleModel array, matching the else branch of read.
     */
    fun arrayOf(size: Int): Array<Any?> {
        // A size of 0 gives an empty array; a negative size makes arrayOfNulls throw
        // NegativeArraySizeException.
        when (kind) {
            0 -> return arrayOfNulls<BYOSSelectionModel>(size) as Array<Any?>
            1 -> return arrayOfNulls<CartOrderModel>(size) as Array<Any?>
            2 -> return arrayOfNulls<CartOrderPaymentModel>(size) as Array<Any?>
            3 -> return arrayOfNulls<ContactModel>(size) as Array<Any?>
            4 -> return arrayOfNulls<CountryModel>(size) as Array<Any?>
            5 -> return arrayOfNulls<CrossSellingGroupModel>(size) as Array<Any?>
            6 -> return arrayOfNulls<CrossSellingProductModel>(size) as Array<Any?>
            7 -> return arrayOfNulls<EstimationModel>(size) as Array<Any?>
            8 -> return arrayOfNulls<FaqModel>(size) as Array<Any?>
            9 -> return arrayOfNulls<FeatureToggleModel>(size) as Array<Any?>
            10 -> return arrayOfNulls<GMapsAutoCompletePredictionModel>(size) as Array<Any?>
            11 -> return arrayOfNulls<GMapsPlaceModel>(size) as Array<Any?>
            12 -> return arrayOfNulls<GooglePayModel>(size) as Array<Any?>
            13 -> return arrayOfNulls<GuideModel>(size) as Array<Any?>
            14 -> return arrayOfNulls<HomeNewUserVoucherModel>(size) as Array<Any?>
            15 -> return arrayOfNulls<HomeRewardModel>(size) as Array<Any?>
            16 -> return arrayOfNulls<HomeUserLoyaltyModel>(size) as Array<Any?>
            17 -> return arrayOfNulls<LocalizedText>(size) as Array<Any?>
            18 -> return arrayOfNulls<LoginSocmedResultModel>(size) as Array<Any?>
            19 -> return arrayOfNulls<OrderAddonModel>(size) as Array<Any?>
            20 -> return arrayOfNulls<OrderMethod>(size) as Array<Any?>
            21 -> return arrayOfNulls<OrderPriceModel>(size) as Array<Any?>
            22 -> return arrayOfNulls<OrderType>(size) as Array<Any?>
            23 -> return arrayOfNulls<PaymentResultModel>(size) as Array<Any?>
            24 -> return arrayOfNulls<ProductAdditionalCategoryModel>(size) as Array<Any?>
            25 -> return arrayOfNulls<ProductAdditionalModel>(size) as Array<Any?>
            26 -> return arrayOfNulls<ProductDetailRelatedBundleModel>(size) as Array<Any?>
            27 -> return arrayOfNulls<ProductModel>(size) as Array<Any?>
            // Last explicit kind; every other value falls through to the default array type.
            28 -> return arrayOfNulls<ProductRelatedBundleAdditionalModel>(size) as Array<Any?>
            else -> return arrayOfNulls<ProductRelatedBundleModel>(size) as Array<Any?>
        }
    }
}
