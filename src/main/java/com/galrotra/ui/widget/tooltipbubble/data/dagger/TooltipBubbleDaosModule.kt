/*
 * Hilt module that provides the tooltip bubble DAO by asking the singleton TooltipBubbleDatabase
 * for it.
 */
package com.galrotra.ui.widget.tooltipbubble.data.dagger

import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubbleDatabase
import com.galrotra.ui.widget.tooltipbubble.data.TooltipBubblesDao
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object TooltipBubbleDaosModule {
    /**
     * Not scoped, so each injection calls tooltipBubbleModelDao() again on the same database
     * instance.
     */
    @Provides
    fun providesTooltipBubblesDao(database: TooltipBubbleDatabase): TooltipBubblesDao {
        return database.tooltipBubbleModelDao()
    }
}
