/*
 * Maps star ratings one to five to their integers, with a table keyed by intValue and a parser
 * that hands the int to OrderRateMapper.
 */
package coffee.fore2.fore.data.model

import app.model.OrderRateMapper

enum class OrderRate(val intValue: Int) {
    STAR_ONE(1), STAR_TWO(2), STAR_THREE(3),
    STAR_FOUR(4), STAR_FIVE(5);

    companion object {
        @JvmField
        val typeInt = OrderRate.entries.associateBy(OrderRate::intValue)

        fun fromValue(value: Int): OrderRate = OrderRateMapper.fromTypeInt(value)
    }
}
