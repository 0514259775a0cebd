/*
 * Holds one user's year recap as an immutable value that Android can pass between components
 * through a Parcel. Each type writes its fields in a fixed order in writeToParcel and reads them
 * back in the same order in its Parcel constructor. The outer model writes its nested types
 * inline, one after another, so a whole recap becomes one flat run of strings and ints. Each
 * CREATOR companion lets the framework rebuild a type, and the default arguments give an all-empty
 * recap when no values are passed.
 */
package coffee.fore2.fore.data.model

import android.os.Parcel
import android.os.Parcelable

data class YearRecapModel(
    val userName: String = "",
    val totalDrink: Int = 0,
    val totalRecycle: Int = 0,
    val isCosumeAverage: Int = 0,
    val totalPoints: Int = 0,
    val favoriteMenu: FavoriteMenu = FavoriteMenu(),
    val favoriteStore: FavoriteStore = FavoriteStore(),
    val coffeeHour: CoffeeHour = CoffeeHour(),
    val coffeePersonality: CoffeePersonality = CoffeePersonality(),
    val cta: CTA = CTA(),
) : Parcelable {
    /**
     * Reads values in exactly the order writeToParcel writes them. Nested types are read by
     * calling their Parcel constructors directly, matching the writer, which puts no null marker
     * or type tag between them. The !! holds because every written string comes from a non-null
     * property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        FavoriteMenu(parcel),
        FavoriteStore(parcel),
        CoffeeHour(parcel),
        CoffeePersonality(parcel),
        CTA(parcel),
    )

    /**
     * Any new field must be written here and read in the constructor at the same position, or
     * every later value is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userName)
        parcel.writeInt(totalDrink)
        parcel.writeInt(totalRecycle)
        parcel.writeInt(isCosumeAverage)
        parcel.writeInt(totalPoints)
        favoriteMenu.writeToParcel(parcel, flags)
        favoriteStore.writeToParcel(parcel, flags)
        coffeeHour.writeToParcel(parcel, flags)
        coffeePersonality.writeToParcel(parcel, flags)
        cta.writeToParcel(parcel, flags)
    }

    /**
     * Zero means none of the contents is a file descriptor; the nested types return the same.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun toString() = "YearRecapModel(userName=$userName, totalDrink=$totalDrink, totalRecycle=$totalRecycle, isCosumeAverage=$isCosumeAverage, totalPoints=$totalPoints, favoriteMenu=$favoriteMenu, favoriteStore=$favoriteStore, coffeeHour=$coffeeHour, coffeePersonality=$coffeePersonality, cta=$cta)"

    data class FavoriteMenu(
        val totalMenu: Int = 0,
        val list: List<Menu> = emptyList()
    ) : Parcelable {
        /** The favourite menus, most ordered first (the recap screens' name for [list]). */
        val menus: List<Menu> get() = list

        /**
         * Reads totalMenu, then a count, then that many Menu records. For example, totalMenu 5
         * with two menus reads as 5, 2 and then two string-int-string triples. totalMenu and the
         * list size are stored separately, so they need not be equal.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt().let { size ->
                ArrayList<Menu>(size).apply {
                    // Each menu is read raw through CREATOR, with no presence marker before it, to
                    // match the loop in writeToParcel. A count written for a list of a different
                    // length would shift every value that follows.
                    repeat(size) { add(Menu.CREATOR.createFromParcel(parcel)) }
                }
            }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(totalMenu)
            // Size followed by the menus, without per-item null markers
            parcel.writeInt(list.size)
            for (menu in list) {
                menu.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString() = "FavoriteMenu(totalMenu=$totalMenu, list=$list)"

        /**
         * One entry of the favourite list, parceled as name, total and image in that order.
         */
        data class Menu(
            val name: String = "",
            val total: Int = 0,
            val image: String = ""
        ) : Parcelable {
            constructor(parcel: Parcel) : this(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(name)
                parcel.writeInt(total)
                parcel.writeString(image)
            }

            override fun describeContents(): Int {
                return 0
            }

            override fun toString() = "Menu(name=$name, total=$total, image=$image)"

            /**
             * Naming the companion CREATOR gives the class the static CREATOR field that Android
             * looks up by reflection to rebuild instances from a Parcel.
             */
            companion object CREATOR : Parcelable.Creator<Menu> {
                override fun createFromParcel(parcel: Parcel): Menu {
                    return Menu(parcel)
                }

                /**
                 * Returns an array of the requested size with every slot null, as
                 * Parcelable.Creator expects for typed arrays.
                 */
                override fun newArray(size: Int): Array<Menu?> {
                    return arrayOfNulls(size)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<FavoriteMenu> {
            override fun createFromParcel(parcel: Parcel): FavoriteMenu {
                return FavoriteMenu(parcel)
            }

            override fun newArray(size: Int): Array<FavoriteMenu?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Uses the same string-int-string layout as Menu, but as its own type, so the two cannot be
     * swapped in code.
     */
    data class FavoriteStore(
        val name: String = "",
        val total: Int = 0,
        val image: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!
        )

        /** The recap screens' names for [name], [total] (orders in the store) and [image]. */
        val storeName: String get() = name
        val orderCount: Int get() = total
        val storeImage: String get() = image

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(total)
            parcel.writeString(image)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString() = "FavoriteStore(name=$name, total=$total, image=$image)"

        companion object CREATOR : Parcelable.Creator<FavoriteStore> {
            override fun createFromParcel(parcel: Parcel): FavoriteStore {
                return FavoriteStore(parcel)
            }

            override fun newArray(size: Int): Array<FavoriteStore?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Both the name and the hour are kept and parceled as strings, name first.
     */
    data class CoffeeHour(
        val name: String = "",
        val hour: String = ""
    ) : Parcelable {
        /** The coffee hour's title, as the recap screens call [name]. */
        val title: String get() = name

        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(hour)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString() = "CoffeeHour(name=$name, hour=$hour)"

        companion object CREATOR : Parcelable.Creator<CoffeeHour> {
            override fun createFromParcel(parcel: Parcel): CoffeeHour {
                return CoffeeHour(parcel)
            }

            override fun newArray(size: Int): Array<CoffeeHour?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parceled as two strings, name before desc.
     */
    data class CoffeePersonality(
        val name: String = "",
        val desc: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(desc)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString() = "CoffeePersonality(name=$name, desc=$desc)"

        companion object CREATOR : Parcelable.Creator<CoffeePersonality> {
            override fun createFromParcel(parcel: Parcel): CoffeePersonality {
                return CoffeePersonality(parcel)
            }

            override fun newArray(size: Int): Array<CoffeePersonality?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Three strings are parceled in declaration order. deeplinkUrl is carried as given, without
     * any parsing here.
     */
    data class CTA(
        val buttonLabel: String = "",
        val image: String = "",
        val deeplinkUrl: String = ""
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(buttonLabel)
            parcel.writeString(image)
            parcel.writeString(deeplinkUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun toString() = "CTA(buttonLabel=$buttonLabel, image=$image, deeplinkUrl=$deeplinkUrl)"

        companion object CREATOR : Parcelable.Creator<CTA> {
            override fun createFromParcel(parcel: Parcel): CTA {
                return CTA(parcel)
            }

            override fun newArray(size: Int): Array<CTA?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Entry point for reading back a whole recap. The nested CREATORs are used only when a nested
     * type is parceled by itself, or for each Menu inside FavoriteMenu.
     */
    companion object CREATOR : Parcelable.Creator<YearRecapModel> {
        override fun createFromParcel(parcel: Parcel): YearRecapModel {
            return YearRecapModel(parcel)
        }

        override fun newArray(size: Int): Array<YearRecapModel?> {
            return arrayOfNulls(size)
        }
    }
}
