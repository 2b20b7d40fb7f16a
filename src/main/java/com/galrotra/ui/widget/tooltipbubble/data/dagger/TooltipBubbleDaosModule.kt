package com.galrotra.ui.widget.tooltipbubble.data.dagger

import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleDatabase
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubblesDao
import dagger.Module
import dagger.Provides

@Module
object TooltipBubbleDaosModule {
    /**
     * Lets consumers inject the DAO directly instead of the whole database.
     */
    @Provides
    fun providesTooltipBubblesDao(database: TooltipBubbleDatabase): TooltipBubblesDao {
        return database.tooltipBubbleModelDao()
    }
}
