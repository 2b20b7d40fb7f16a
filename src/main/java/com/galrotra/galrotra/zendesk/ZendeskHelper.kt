/*
 * Opens the Zendesk support screen and builds the extra text attached to new tickets.
 * startSupportActivity may first set a Zendesk identity from the user. It then shows the screen
 * with a configuration from getTicketConfig, whose additional info joins device, app and
 * membership blocks built by the other helpers. The identity goes on the shared ZendeskConfig
 * instance, so it stays for later Zendesk calls.
 */
package com.galrotra.galrotra.zendesk

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.text.format.Formatter

import com.galrotra.data.purchase.domain.model.Subscription
import com.galrotra.galrotra.R
import com.galrotra.galrotra.account.domain.UserInfo
import com.zendesk.sdk.feedback.BaseZendeskFeedbackConfiguration
import com.zendesk.sdk.model.AppVersion
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.sdk.support.SupportActivity

import java.util.Locale

object ZendeskHelper {

    fun startSupportActivity(context: Context, userInfo: UserInfo?, subscription: Subscription?) {
        // The identity changes only when both the user info and its email are present; otherwise
        // any earlier identity stays, and the screen still opens.
        userInfo?.run {
            if (email != null) {
                // Employees get an (Employee) suffix on their name and do not send their own
                // email.
                val (email, name) = if (subscription?.isEmployee() ?: false) {
                    Pair("", "$fullName (Employee)")
                } else {
                    Pair(email, fullName)
                }
                ZendeskConfig.INSTANCE.setIdentity(
                    AnonymousIdentity.Builder()
                        .withEmailIdentifier(email)
                        .withNameIdentifier(name)
                        .build()
                )
            }
        }
        SupportActivity.Builder()
            .withContactConfiguration(getTicketConfig(context, subscription))
            .show(context)
    }

    fun getTicketConfig(
        context: Context,
        subscription: Subscription?,
    ): BaseZendeskFeedbackConfiguration {
        return object : BaseZendeskFeedbackConfiguration() {
            override fun getRequestSubject() =
                context.getString(R.string.zendesk_ticket_subject)

            /**
             * Appends a dashed separator, then puts the device, app and membership blocks each on
             * a new line.
             */
            override fun getAdditionalInfo() =
                "\n\n- - - - - - - - - -" +
                        "\n${getDeviceInfoString(context)}" +
                        "\n${getAppInfoString(context)}" +
                        "\n${getMembershipType(context, subscription)}"
        }
    }

    fun getAppInfoString(context: Context): String {
        val info = AppVersion(context)
        return "version_name: ${info.appVersionName}\n" +
                "version_build: ${info.appVersionCode}"
    }

    fun getDeviceInfoString(context: Context): String {
        // getMemoryInfo fills the passed MemoryInfo in place, so also hands back that same filled
        // object.
        val memInfo = ActivityManager.MemoryInfo().also { mi ->
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            activityManager.getMemoryInfo(mi)
        }
        val totalMem = memInfo.totalMem

        return "device_model: ${Build.MODEL}\n" +
                "device_os: ${Build.VERSION.RELEASE}\n" +
                "device_total_memory: ${Formatter.formatFileSize(context, totalMem)}\n" +
                "device_battery: ${getBatteryPercentage(context)}%\n" +
                "ticket_source: Android"
    }

    fun getBatteryPercentage(context: Context): Int {
        // With a null receiver, this returns the current sticky battery broadcast without
        // registering anything.
        val batteryStatus = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale: Int = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // Scales level to a percentage; for example, level 45 with scale 50 gives 90.
        return (level.toFloat() / scale * 100).toInt()
    }

    fun getMembershipType(context: Context, subscription: Subscription?): String {
        // Lowercases the type name and then capitalizes it, so a name GOLD becomes Gold; a null
        // subscription or type gives Unknown.
        val memberType = subscription?.type?.name?.lowercase(Locale.getDefault())?.capitalize() ?: "Unknown"
        return context.getString(R.string.membership_type_reporting, memberType)
    }
}
