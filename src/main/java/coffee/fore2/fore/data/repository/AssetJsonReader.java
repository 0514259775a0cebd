/*
 * Opens a named asset through the activity's asset manager, reads all of it as UTF-8 text and
 * parses that text into a JSONObject. Failure to open the asset is reported by returning null.
 * Failures while reading or parsing propagate as IOException or JSONException.
 */
package coffee.fore2.fore.data.repository;

import coffee.fore2.fore.MainActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import kotlin.text.Charsets;

import org.json.JSONException;
import org.json.JSONObject;

import streams.ReaderUtils;

/**
 * Reads JSON files from the app assets.
 */
public abstract class AssetJsonReader {
    public static final ArrayList cachedList = new ArrayList<>();
    public static final LinkedHashMap cachedJson = new LinkedHashMap<>();

    /** Returns null when the asset can't be opened or is empty. */
    public static JSONObject readJsonAsset(String fileName, MainActivity activity) throws IOException, JSONException {
        InputStream open;
        // An open failure is printed and turned into null rather than thrown, so every caller must
        // check the result for null.
        try {
            open = activity.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Charset charset = Charsets.UTF_8;
        BufferedReader reader = new BufferedReader(new InputStreamReader(open, charset));
        String text;
        try {
            text = ReaderUtils.readText(reader);
        } finally {
            reader.close();
        }
        // Only null text yields null. Any other text goes to the JSONObject constructor, which
        // throws JSONException when the text is not a valid JSON object.
        if (text != null) {
            return new JSONObject(text);
        }
        return null;
    }
}
