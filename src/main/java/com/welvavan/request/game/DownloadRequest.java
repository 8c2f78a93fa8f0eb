package com.welvavan.request.game;

/**
 * Held by the net-disk download screen, which reports its downloads through DownloadModule
 * instead; nothing of it is called.
 */
public class DownloadRequest {
}
