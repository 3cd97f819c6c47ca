/*
 * Key function that ignores its item and always returns null.
 */
package com.Draravel.ott_Video_app.ui.screens.home

private object ItemNullKey : Function1<Any?, Void?> {

    override fun invoke(item: Any?): Void? = null
}
