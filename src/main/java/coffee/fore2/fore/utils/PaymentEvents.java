/*
 * Holds one shared static PublishSubject, created when the class initializes.
 */
package coffee.fore2.fore.utils;

import app.callbacks.DateUtils;

public abstract class PaymentEvents {
    public static final io.reactivex.rxjava3.subjects.PublishSubject events = DateUtils.createSubject("create(...)");
}
