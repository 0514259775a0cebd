// Stand-in for the Midtrans payment SDK, which no registry serves: its helper that names a card's
// network from the leading digits of its number.
package com.midtrans.sdk.corekit.utilities;

public final class Utils {
    private Utils() {
    }

    /** "VISA", "MASTERCARD", "AMEX", "JCB", or "" when the number matches none of them. */
    public static String getCardType(String cardNumber) {
        String digits = cardNumber == null ? "" : cardNumber.replaceAll("[^0-9]", "");
        if (digits.startsWith("4")) {
            return "VISA";
        }
        if (digits.startsWith("34") || digits.startsWith("37")) {
            return "AMEX";
        }
        if (digits.startsWith("35")) {
            return "JCB";
        }
        if (digits.length() >= 4) {
            int two = Integer.parseInt(digits.substring(0, 2));
            int four = Integer.parseInt(digits.substring(0, 4));
            if ((two >= 51 && two <= 55) || (four >= 2221 && four <= 2720)) {
                return "MASTERCARD";
            }
        }
        return "";
    }
}
