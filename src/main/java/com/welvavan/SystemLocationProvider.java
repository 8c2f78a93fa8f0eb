package com.welvavan;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.welvavan.framework.base.log.Logger;

import java.util.List;

/**
 * The LocationProvider that HTApplication hands to LocationHelper: the device's last known
 * location (network first, then GPS), with the city and address that the Geocoder finds for it.
 * Without a fix the coordinates stay 0 and the city null.
 */
public final class SystemLocationProvider implements LocationProvider
{
    private final Context context;

    public SystemLocationProvider(Context context)
    {
        this.context = context;
    }

    @Override
    public LocationInfo getLocation()
    {
        LocationInfo info = new LocationInfo();
        try
        {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location == null)
            {
                location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            if (location == null)
            {
                return info;
            }
            info.latitude = location.getLatitude();
            info.longitude = location.getLongitude();
            if (Geocoder.isPresent())
            {
                List<Address> addresses = new Geocoder(context).getFromLocation(info.latitude, info.longitude, 1);
                if (addresses != null && !addresses.isEmpty())
                {
                    info.city = addresses.get(0).getLocality();
                    info.address = addresses.get(0).getAddressLine(0);
                }
            }
        }
        catch (Exception e)
        {
            // no location permission, or no geocoder answer
            Logger.error(this, "location unavailable: " + e);
        }
        return info;
    }
}
