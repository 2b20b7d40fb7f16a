// Stands in for the Cloudinary Android SDK's ListenerService (not served here): a service the SDK
// hands upload events to. This stand-in's SDK delivers them through UploadCallback only, so the
// service starts and stops like any other and receives none.
package com.cloudinary.android.callback

import android.app.Service
import android.content.Intent

abstract class ListenerService : Service(), UploadCallback {
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
