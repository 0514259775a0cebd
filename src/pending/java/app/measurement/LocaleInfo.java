/*
 * Captures the current UTC offset in minutes and a lowercase language and country tag at
 * initialization. Both getters throw until initialize has run.
 */
package app.measurement;

import coffee.fore2.fore.screens.AppUtils;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class LocaleInfo extends InitializableComponent {
    public long offsetMinutes;
    public String localeTag;

    @Override
    public final boolean onInitialize() {
        Calendar instance = Calendar.getInstance();
        // The zone and DST offsets are added in milliseconds and then converted. For example,
        // +5:30 with no DST gives 19,800,000 ms, which is 330 minutes.
        long offsetMinutes = TimeUnit.MINUTES.convert(instance.get(Calendar.ZONE_OFFSET) + instance.get(Calendar.DST_OFFSET), TimeUnit.MILLISECONDS);
        this.offsetMinutes = offsetMinutes;
        Locale locale = Locale.getDefault();
        // Both parts are lowercased with English rules, so the result does not depend on the
        // default locale's casing rules.
        this.localeTag = AppUtils.concatStrings(locale.getLanguage().toLowerCase(Locale.ENGLISH), "-", locale.getCountry().toLowerCase(Locale.ENGLISH));
        // Returning false is what marks the component initialized.
        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return this.offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return this.localeTag;
    }

    public LocaleInfo(AppContext appContext) {
        super(appContext);
    }
}
