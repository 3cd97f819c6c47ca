package com.Draravel.ott_Video_app.ui.screens.home

// Every grid item has the default (null) content type.
class ShortsGridTypeFunction(
    private val items: List<ShortPlayableItem?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The value is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
