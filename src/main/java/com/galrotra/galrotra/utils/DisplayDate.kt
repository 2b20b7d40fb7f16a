package com.galrotra.galrotra.utils

import com.galrotra.common.utils.dateFormat_option2
import java.util.Date

/** The date as the app shows it to users, e.g. "Jul 14, 2022". */
fun Date.getDisplayDate(): String = synchronized(dateFormat_option2) { dateFormat_option2.format(this) }
