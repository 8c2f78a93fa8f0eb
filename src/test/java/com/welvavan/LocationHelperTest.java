/*
 * Checks that LocationHelper's provider reads the location service's last known GPS fix: latitude
 * 0.0 before any fix exists, and the set coordinates once Robolectric's shadow supplies one.
 */
package com.welvavan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application hands LocationHelper a provider that reads the device's last known location.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest
{
    @Test
    public void providerSetAtStartReadsTheLastKnownLocation()
    {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Before any fix is set, the provider is expected to give a location with latitude 0.
        assertEquals(0.0, LocationHelper.getInstance().getProvider().getLocation().latitude, 0);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        LocationInfo info = LocationHelper.getInstance().getProvider().getLocation();
        // The 1e-9 tolerance allows for doubles passed through Location and back.
        assertEquals(31.23, info.latitude, 1e-9);
        assertEquals(121.47, info.longitude, 1e-9);
    }
}
