/*
 * Static holder whose field creates one DownloadDbHelper when the class first initialises.
 */
package com.welvavan.db;

final class ResInfoMemCacheHolder
{
    static final DownloadDbHelper instance = new DownloadDbHelper((byte) 0);
}
