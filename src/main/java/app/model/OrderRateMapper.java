/*
 * Turns an integer rating type into an OrderRate, using STAR_FIVE whenever the lookup finds no
 * match.
 */
package app.model;

import coffee.fore2.fore.data.model.OrderRate;

public class OrderRateMapper {
    public static OrderRate fromTypeInt(int type) {
        OrderRate value = OrderRate.typeInt.get(type);
        if (value == null) {
            value = OrderRate.STAR_FIVE;
        }
        return value;
    }
}
