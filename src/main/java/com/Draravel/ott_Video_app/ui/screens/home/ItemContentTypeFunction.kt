/*
 * Adapts a per-item content-type function into a lookup by list index.
 */
package com.Draravel.ott_Video_app.ui.screens.home

private class ItemContentTypeFunction(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {

    override fun invoke(index: Int) = contentType(items[index])
}
