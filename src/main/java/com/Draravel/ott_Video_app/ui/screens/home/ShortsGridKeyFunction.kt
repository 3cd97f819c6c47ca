package com.Draravel.ott_Video_app.ui.screens.home

// Maps a grid index to the key of the item at that index.
class ShortsGridKeyFunction(
    private val key: Function2<Int, ShortPlayableItem?, Any>,
    private val items: List<ShortPlayableItem?>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        // The item may be null; an index outside items throws.
        return key(index, items[index])
    }
}
