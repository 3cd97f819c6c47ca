/*
 * Maps a list index to a key by applying the item key function.
 */
package com.Draravel.ott_Video_app.ui.screens.home

private class ItemKeyFunction(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = key(items[index])
}
