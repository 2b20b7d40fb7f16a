/*
 * Holds the resource ids for quantity strings that count a folder's items and its shared members.
 */
package com.galrotra.usercreatedcontent.ui;

public final class R$plurals {
  public static int folder_item_count = 0x7f120017;

  public static int folder_shared_member_count = 0x7f120018;
}
