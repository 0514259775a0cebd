/*
 * Holds one banner's display text, link, ordering and schedule, and derives its active flag from
 * the status text.
 */
package app.model

import java.util.Calendar

data class BannerModel(
    val bannerId: Int,
    val bannerName: String,
    val bannerDescription: String,
    val bannerImageUrl: String,
    val bannerLink: String,
    val bannerNav: String,
    val bannerRule: String?,
    val bannerType: String,
    val bannerOrder: Int,
    val bannerStatus: String,
    val startDate: Calendar,
    val endDate: Calendar,
) {
    /**
     * An exact, case-sensitive match, so "Active" or "ACTIVE" yields false.
     */
    val isActive = bannerStatus == "active"
}
