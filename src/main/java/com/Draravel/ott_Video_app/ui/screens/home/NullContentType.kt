package com.Draravel.ott_Video_app.ui.screens.home

// Default content type: no content type for any item.
object NullContentType : (Any?) -> Void? {
    /**
     * Ignores the argument; every item gets the same null content type.
     */
    override fun invoke(item: Any?): Void? {
        return null
    }
}
