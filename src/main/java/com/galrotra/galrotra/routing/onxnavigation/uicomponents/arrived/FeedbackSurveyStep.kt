package com.galrotra.galrotra.routing.onxnavigation.uicomponents.arrived

/** Where the arrival's feedback survey is: asking for an option, asking for more in words, thanking, or done. */
enum class FeedbackSurveyStep { ASK, TELL_MORE, THANKS, DONE }
