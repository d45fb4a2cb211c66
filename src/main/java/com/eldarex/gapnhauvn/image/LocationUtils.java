/*
 * Resolves a position and a province name. findLastLocation reads a cached fix from the enabled
 * providers without requesting a new one, and getProvinceName sends coordinates to the Google
 * reverse-geocoding JSON endpoint through NetworkUtils.getContent, then picks the first-level
 * administrative area from the first result.
 */
package com.eldarex.gapnhauvn.image;

import android.location.Location;
import android.location.LocationManager;

import com.eldarex.gapnhauvn.obj.GeoPoint;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtils {

    /**
     * Returns null when no enabled provider has a cached fix, including when the provider list is
     * empty.
     */
    public static GeoPoint findLastLocation(LocationManager locationManager) {
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        // Walks providers from last to first, so a provider later in the returned list wins when
        // several have fixes; reversing the loop changes which fix is used.
        for (int i = providers.size() - 1; i >= 0; i--) {
            location = locationManager.getLastKnownLocation(providers.get(i));
            if (location != null) break;
        }
        if (location != null) {
            return new GeoPoint(location.getLatitude(), location.getLongitude());
        }
        return null;
    }

    /**
     * Three outcomes: the area's long_name when found, null when the response parses to an object
     * with no keys, and an empty string when no component matches or any JSON step throws, such as
     * an empty results array at index 0.
     */
    public static String getProvinceName(GeoPoint geoPoint) {
        String provinceName = "";
        String url = "http://maps.googleapis.com/maps/api/geocode/json?latlng=" +
                geoPoint.latitude + "," + geoPoint.longitude + "&sensor=true";
        try {
            JSONObject json = new JSONObject(NetworkUtils.getContent(url));
            if (json.length() > 0) {
                JSONArray results = json.getJSONArray("results");
                JSONArray addresses = results.getJSONObject(0).getJSONArray("address_components");
                for (int i = 0; i < addresses.length(); i++) {
                    // getString on the types array returns its JSON text, e.g.
                    // ["administrative_area_level_1","political"], so contains is a substring test
                    // over that text rather than an element check.
                    String types = addresses.getJSONObject(i).getString("types");
                    if (types.contains("administrative_area_level_1")) {
                        provinceName = addresses.getJSONObject(i).getString("long_name");
                        break;
                    }
                }
            } else {
                // An empty response yields null rather than an empty name
                provinceName = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return provinceName;
    }

}
