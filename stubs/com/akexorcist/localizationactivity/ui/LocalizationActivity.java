// Stand-in for the Localization library's LocalizationActivity, which no registry serves: an
// AppCompatActivity that applies a saved Locale to its resources and can switch to another one.
package com.akexorcist.localizationactivity.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class LocalizationActivity extends AppCompatActivity {
    private static final String PREFS = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(wrap(newBase, savedLocale(newBase)));
    }

    /** The locale this activity shows, which is the saved one or the device default. */
    public Locale getCurrentLanguage() {
        return savedLocale(this);
    }

    /** Saves the locale and recreates the activity so it is shown in that language. */
    public void setLanguage(Locale locale) {
        if (locale.equals(getCurrentLanguage())) {
            return;
        }
        prefs(this).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
        Locale.setDefault(locale);
        recreate();
    }

    public void setLanguage(String languageTag) {
        setLanguage(Locale.forLanguageTag(languageTag));
    }

    private static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    private static Locale savedLocale(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
