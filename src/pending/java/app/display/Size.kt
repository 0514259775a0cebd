/*
 * Holds two ScheduleClickListener values, and EMPTY fills both with the same
 * CatalogRefreshInfo.instance.
 */
package app.display

import app.parcel.util.ScheduleClickListener

/**
 * A width and a height.
 */
data class Size(@JvmField val width: ScheduleClickListener, @JvmField val height: ScheduleClickListener) {
    companion object {
        @JvmField
        val EMPTY = Size(CatalogRefreshInfo.instance, CatalogRefreshInfo.instance)
    }
}
