/*
 * A plain mutable holder for a position: latitude, longitude, address and city, with a toString
 * for logging.
 */
package com.welvavan;

public final class LocationInfo
{
    public double latitude;
    public double longitude;
    public String address;
    public String city;

    @Override
    public final String toString()
    {
        return "Location{" +
                "latitude=" + latitude +
                ", lontitude=" + longitude +
                ", addr='" + address + '\'' +
                ", city='" + city + '\'' +
                '}';
    }
}
