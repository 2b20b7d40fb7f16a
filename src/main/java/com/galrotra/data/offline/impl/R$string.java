/*
 * Gives each string resource used by this package, mostly notification channel labels and download
 * status texts and actions, a named integer resource identifier for lookups by field. The fields
 * are static but not final, so callers read the value at runtime instead of holding a copy.
 */
package com.galrotra.data.offline.impl;

public final class R$string {

    public static int notification_action_pause = 0x7f140ec3;

    /**
     * Fields ending in _name and _description share a prefix per channel or group, such as
     * notification_channel_sync_name with notification_channel_sync_description; adding or
     * removing one member of a pair leaves the other behind.
     */
    public static int notification_channel_deletion_description = 0x7f140ec4;

    public static int notification_channel_deletion_name = 0x7f140ec5;

    public static int notification_channel_download_description = 0x7f140ec6;

    public static int notification_channel_download_name = 0x7f140ec7;

    public static int notification_channel_group_offline_maps_description = 0x7f140ec8;

    public static int notification_channel_group_offline_maps_name = 0x7f140ec9;

    public static int notification_channel_sync_description = 0x7f140eca;

    public static int notification_channel_sync_name = 0x7f140ecb;

    public static int notification_channel_updates_description = 0x7f140ecc;

    public static int notification_channel_updates_name = 0x7f140ecd;

    public static int notification_download_connection_pause_text = 0x7f140ed0;

    public static int notification_download_failure_action_retry = 0x7f140ed1;

    public static int notification_download_failure_limit_text = 0x7f140ed3;

    public static int notification_download_failure_storage_text = 0x7f140ed4;

    public static int notification_download_failure_text = 0x7f140ed5;

    public static int notification_download_paused_action_resume = 0x7f140ed6;

    public static int notification_download_paused_by_system_text = 0x7f140ed7;

    public static int notification_download_paused_text = 0x7f140ed8;

    public static int notification_download_progress_text = 0x7f140ed9;

    public static int notification_download_success_text = 0x7f140eda;

    public static int notification_download_wifi_pause_text = 0x7f140edb;

    public static int notification_syncing_title = 0x7f140edc;

    public static int notification_updates_available_action_download = 0x7f140edd;

    public static int notification_updates_available_title = 0x7f140ede;
}
