package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

// Maps a grid index to the span of the item at that index.
class ShortsGridSpanFunction(
    private val span: Function3<LazyGridItemSpanScope, Int, ShortPlayableItem?, GridItemSpan>,
    private val items: List<ShortPlayableItem?>
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, i: Int): GridItemSpan {
        // The span sees the index and the possibly null item together; an index outside items
        // throws.
        return span(scope, i, items[i])
    }
}
