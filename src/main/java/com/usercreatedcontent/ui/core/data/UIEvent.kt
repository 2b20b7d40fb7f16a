package com.usercreatedcontent.ui.core.data

/** Something a user-created-content screen asks its host to do (open a screen, share, leave...). */
interface UIEvent
