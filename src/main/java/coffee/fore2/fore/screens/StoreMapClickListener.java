/*
 * Handles two store-map clicks by kind. Kind 0 moves the map camera to the fragment's current
 * location, or to the map repository's last location when there is none. It does nothing when
 * neither location exists or the map is null. Any other kind opens details for the store selected
 * in the view model, skipping stores marked coming soon.
 */
package coffee.fore2.fore.screens;

import android.location.Location;
import android.view.View;

import coffee.fore2.fore.data.model.StoreModel;
import coffee.fore2.fore.data.repository.MapRepository;
import coffee.fore2.fore.utils.AppUtilsKt;
import coffee.fore2.fore.viewmodel.StoreMapViewModel;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class StoreMapClickListener implements View.OnClickListener {
    public final int kind;

    public final StoreMapFragment fragment;

    public StoreMapClickListener(StoreMapFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                StoreMapFragment thiz = fragment;
                StoreMapViewModel viewModel = thiz.getViewModel();
                Location location = thiz.getCurrentLocation();
                // Throws NullPointerException when the view model is null, before any location
                // lookup happens.
                viewModel.getClass();

                // The fragment's own location takes precedence; the repository's last location is
                // consulted only when it is null.
                if (location == null) {
                    location = MapRepository.INSTANCE.getLastLocation();
                }

                if (location != null) {
                    LatLng latLng = AppUtilsKt.toLatLng(location);
                    GoogleMap map = thiz.getGoogleMap();
                    // With a null map the camera move is skipped, and the click has no visible
                    // effect.
                    if (map != null) {
                        map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    }
                }
                break;
            }

            default: {
                StoreMapFragment thiz = fragment;
                StoreModel store = thiz.getViewModel().getSelectedStore().getValue();
                if (store != null) {
                    // A coming-soon store is replaced by null, so the following null check skips
                    // it, just like having no selection at all.
                    if (store.isComingSoon()) {
                        store = null;
                    }
                    if (store != null) {
                        thiz.openStoreDetails(store);
                    }
                }
                break;
            }
        }
    }
}
