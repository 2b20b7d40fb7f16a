/*
 * What a snow route is used for, as RCSnowRoute.purpose holds it.
 */
package com.galrotra.data.richcontent

enum class RCSnowRoutePurpose { APPROACH, DESCENT, EXIT, UNKNOWN }
