package com.galrotra.galrotra.sharing.domain.usecases

import android.content.Context
import android.provider.Settings
import com.galrotra.galrotra.utils.defaultPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject

/** This device's id for sharing: the system's ANDROID_ID, or (where the system gives none) an id made once and kept. */
class GetDeviceIdUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    operator fun invoke(): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: context.defaultPreferences.let { preferences ->
                preferences.getString(KEY, null) ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY, it).apply() }
            }

    private companion object {
        const val KEY = "sharing_device_id"
    }
}
