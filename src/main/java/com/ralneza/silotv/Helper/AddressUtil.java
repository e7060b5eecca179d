/*
 * Turns coordinates into place details with Android's Geocoder and the English locale, reading
 * only the first match, and offers a dialog that sends the user to the device location settings.
 * getAddress packs region fields into an AddressData, while getWholeAddress returns the first
 * formatted address line. Both return null when the lookup fails or finds nothing.
 */
package com.ralneza.silotv.Helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddressUtil {

    public static AddressData getAddress(Double latitude, Double longitude, Context context) {
        List<Address> addresses = null;
        AddressData addressData = null;
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        try {
            // Only IOException is caught here; other exceptions from the lookup, such as unboxing
            // a null Double, reach the caller.
            addresses = geocoder.getFromLocation(latitude, longitude, 1);

            if (addresses != null && !addresses.isEmpty()) {
                String state = addresses.get(0).getAdminArea();
                // District and city are both filled from getLocality, so the two fields hold the
                // same value.
                String district = addresses.get(0).getLocality();
                String city = addresses.get(0).getLocality();
                String pincode = addresses.get(0).getPostalCode();
                addressData = new AddressData(state, district, city, pincode);
            }

        } catch (IOException e) {
            LogTraces.print(e);
        }

        return addressData;

    }

    public static String getWholeAddress(Double latitude, Double longitude, Context context) {
        List<Address> addresses = null;
        String result = null;
        Geocoder geocoder = new Geocoder(context, Locale.ENGLISH);

        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (IOException e) {
            LogTraces.print(e);
        }

        StringBuilder stringBuilder = new StringBuilder();

        // A result is produced only when a geocoder is present and the list holds at least one
        // address; the line is trimmed of surrounding whitespace.
        if (Geocoder.isPresent() && addresses != null) {
            if (addresses != null && addresses.size() != 0) {
                stringBuilder.append(addresses.get(0).getAddressLine(0));
                result = stringBuilder.toString().trim();
            }
        }

        return result;

    }

    public static void showGPSSettings(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("GPS adapter disabled");
        builder.setMessage("GPS is not enabled. Please enable GPS");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens the system location-source settings screen; the
                // negative one just cancels the dialog.
                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }

        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }

        });
        builder.show();
    }
}
