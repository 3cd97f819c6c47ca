package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.Episode

// Every episode item has the default (null) content type.
class ShortsEpisodeTypeFunction(
    private val items: List<Episode>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The value is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
