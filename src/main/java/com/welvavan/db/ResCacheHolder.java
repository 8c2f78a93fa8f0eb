/*
 * Holder whose static field creates one DownloadDbHelper2 when the class first initialises.
 */
package com.welvavan.db;

final class ResCacheHolder
{
  static final DownloadDbHelper2 instance = new DownloadDbHelper2((byte) 0);
}
