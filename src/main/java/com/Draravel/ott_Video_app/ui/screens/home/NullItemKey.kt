package com.Draravel.ott_Video_app.ui.screens.home

// Default item key: no key for any item.
object NullItemKey : (Any?) -> Void? {
    /**
     * Ignores the argument and always returns null, whatever is passed.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
