package com.Draravel.ott_Video_app.ui.screens.home

import com.Draravel.ott_Video_app.network.Episode

// Maps an episode index to the key of the episode at that index.
class ShortsEpisodeKeyFunction(
    private val key: Function2<Int, Episode, Any>,
    private val items: List<Episode>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The key gets both index and episode; an index outside items throws.
        return key(index, items[index])
    }
}
