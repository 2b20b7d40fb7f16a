/*
 * Gives each drawable used by this package a named integer resource identifier, so code refers to
 * the field rather than the literal value.
 */
package com.galrotra.data.offline.impl;

/**
 * The fields are static but not final, so their values are read at runtime rather than copied into
 * calling code.
 */
public final class R$drawable {

    public static int ic_close = 0x7f080281;

    public static int ic_download_downloading = 0x7f0802ca;

    public static int ic_download_downloading_notification = 0x7f0802cb;

    public static int ic_download_failure = 0x7f0802cc;

    public static int ic_download_failure_notification = 0x7f0802cd;

    public static int ic_download_pause = 0x7f0802ce;

    public static int ic_download_pause_notification = 0x7f0802cf;

    public static int ic_download_resume = 0x7f0802d0;

    public static int ic_download_resume_notification = 0x7f0802d1;

    public static int ic_download_success = 0x7f0802d2;

    public static int ic_download_success_notification = 0x7f0802d3;
}
