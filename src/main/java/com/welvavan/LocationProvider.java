/*
 * Supplies the current position as a LocationInfo; startup installs one into LocationHelper.
 */
package com.welvavan;

public interface LocationProvider
{    

    LocationInfo getLocation();
}
