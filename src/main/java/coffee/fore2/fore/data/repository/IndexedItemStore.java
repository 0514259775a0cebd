/*
 * Rebuilds a static map from each banner's id to the banner. A later banner with a duplicate id
 * replaces an earlier one.
 */
package coffee.fore2.fore.data.repository;

import app.model.BannerModel;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Banners indexed by their id.
 */
public final class IndexedItemStore {
    public static final HashMap itemsByKey = new HashMap<>();

    public static void indexItems(ArrayList list) {
        // Clearing first drops banners missing from the new list.
        itemsByKey.clear();
        for (BannerModel banner : (ArrayList<BannerModel>) list) {
            itemsByKey.put(banner.getBannerId(), banner);
        }
    }
}
