/*
 * Restores a CartModel from a Parcel by reading flags, payment links, vouchers, cart items, a
 * subscription, an address and a tender label map in the order the CartModel constructor takes
 * them, then passing them all in one call. Each collection is preceded by an int count, and a
 * count of zero yields an empty collection while the fields after it are read as usual.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap
import kotlinx.parcelize.parcelableCreator

class CartModelCreator : Parcelable.Creator<CartModel> {
    override fun newArray(size: Int): Array<CartModel?> = arrayOfNulls(size)

    override fun createFromParcel(parcel: Parcel): CartModel {
        val id = parcel.readInt()
        // OrderMethod is read inline with its own CREATOR and has no null marker before it, so the
        // stream must hold a full OrderMethod here.
        val method = OrderMethod.CREATOR.createFromParcel(parcel)
        val isOpen = parcel.readInt() != 0
        val warehouseId = parcel.readInt()
        val badgeCount = parcel.readInt()
        val checkoutMode = parcel.readInt()
        val paymentMethod = parcel.readInt()
        val externalPaymentLink = parcel.readString()
        val isExternalPayment = parcel.readInt() != 0
        val isScheduled = parcel.readInt() != 0
        val isMediaPaymentAvailable = parcel.readInt() != 0
        val isEWalletPendopoPayment = parcel.readInt() != 0
        val isEWalletOvoPayment = parcel.readInt() != 0
        val ewalletDeeplinkLink = parcel.readString()
        val ewalletSingleDeeplinkLink = parcel.readString()
        val isEWalletShopeepayPayment = parcel.readInt() != 0
        val isEWalletDanaPayment = parcel.readInt() != 0
        val isEWalletLinkajaPayment = parcel.readInt() != 0
        val linkajaDeeplinkLink = parcel.readString()
        val linkajaAppLink = parcel.readString()
        val discountVoucherModelCount = parcel.readInt()
        // Capacity is preset to the count, so the list does not grow while the vouchers are
        // appended.
        val discountVoucherModelList = ArrayList<VoucherModel>(discountVoucherModelCount)
        repeat(discountVoucherModelCount) {
            discountVoucherModelList.add(VoucherModel.CREATOR.createFromParcel(parcel))
        }

        val cartItemModelCountAndLength = parcel.readInt()
        // LinkedHashMap keeps the parceled order of the items, and a repeated key replaces the
        // earlier item, so the map can end up smaller than the count.
        val cartItemModelSet =
            LinkedHashMap<String, CartItemModel>(cartItemModelCountAndLength)
        repeat(cartItemModelCountAndLength) {
            // The key is read before its item, and a null key throws NullPointerException through
            // the non-null assertion.
            cartItemModelSet[parcel.readString()!!] = CartItemModel.CREATOR.createFromParcel(parcel)
        }

        val isNewWelcomeModal = parcel.readInt() != 0
        val miniGameModelCount = parcel.readInt()
        val miniGameModelList = ArrayList<VoucherModel>(miniGameModelCount)
        repeat(miniGameModelCount) {
            miniGameModelList.add(VoucherModel.CREATOR.createFromParcel(parcel))
        }
        val miniGameTotalCash = parcel.readDouble()
        val miniGameCheckoutLabel = parcel.readString()
        val newCollectorsTypeLabel = parcel.readString()
        // Subscription and address are read unconditionally, so both must be present in the stream
        // at this point.
        val subscription = parcelableCreator<CartModel.Subscription>().createFromParcel(parcel)
        val muryVoucherDineInSpecialAreaAddress = parcelableCreator<AddressModel>().createFromParcel(parcel)

        val tenderMapCountAndLength = parcel.readInt()
        val tenderTypeLabelMap =
            LinkedHashMap<String, Int>(tenderMapCountAndLength)
        repeat(tenderMapCountAndLength) {
            // Each tender entry is a string label followed by its int value.
            tenderTypeLabelMap[parcel.readString()!!] = parcel.readInt()
        }

        return CartModel(
            id,
            method,
            isOpen,
            warehouseId,
            badgeCount,
            checkoutMode,
            paymentMethod,
            externalPaymentLink,
            isExternalPayment,
            isScheduled,
            isMediaPaymentAvailable,
            isEWalletPendopoPayment,
            isEWalletOvoPayment,
            ewalletDeeplinkLink,
            ewalletSingleDeeplinkLink,
            isEWalletShopeepayPayment,
            isEWalletDanaPayment,
            isEWalletLinkajaPayment,
            linkajaDeeplinkLink,
            linkajaAppLink,
            discountVoucherModelList,
            cartItemModelSet,
            isNewWelcomeModal,
            miniGameModelList,
            miniGameTotalCash,
            miniGameCheckoutLabel,
            newCollectorsTypeLabel,
            subscription,
            muryVoucherDineInSpecialAreaAddress,
            tenderTypeLabelMap,
        )
    }
}
