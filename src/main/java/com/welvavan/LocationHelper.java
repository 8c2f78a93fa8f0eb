package com.welvavan;

public final class LocationHelper
{
    private static LocationHelper instance = null;
    private LocationProvider provider;

    /**
     * Returns the provider field as held; it may be null.
     */
    public final LocationProvider getProvider()
    {
        return provider;
    }

    /**
     * Hands on the provider that getProvider gives to the chat screens.
     */
    public final void setProvider(LocationProvider provider)
    {
        this.provider = provider;
    }

    /**
     * Synchronized so concurrent first calls create a single instance.
     */
    public synchronized static LocationHelper getInstance()
    {
        if(instance == null)
            instance = new LocationHelper();
        return instance;
    }

}
