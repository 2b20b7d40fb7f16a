/*
 * Holds the resource id for the secret spot mode preference's boolean default.
 */
package com.galrotra.usercreatedcontent.ui;

public final class R$bool {
  public static int pref_secret_spot_mode_default = 0x7f050015;
}
