/*
 * Holds Android resource id integers for location sharing strings, including the last-seen
 * phrases. The values are ids to be resolved through Android resources, not the text itself.
 */
package com.galrotra.locationsharing.api;

public final class R$string {
  public static int location_sharing_ago=2132019958;

  public static int location_sharing_at=2132019961;

  public static int location_sharing_last_seen=2132019976;

  public static int location_sharing_last_seen_hour=2132019977;

  public static int location_sharing_last_seen_hours=2132019978;

  public static int location_sharing_last_seen_minute=2132019979;

  public static int location_sharing_last_seen_minutes=2132019980;

  public static int location_sharing_now=2132019990;
}
