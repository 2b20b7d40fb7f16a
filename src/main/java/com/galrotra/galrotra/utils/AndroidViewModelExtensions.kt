package com.galrotra.galrotra.utils

import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The application an AndroidViewModel runs in, as a context for resources and preferences. */
fun AndroidViewModel.getContext(): Context = getApplication<Application>()

fun AndroidViewModel.getString(@StringRes resId: Int): String = getContext().getString(resId)
