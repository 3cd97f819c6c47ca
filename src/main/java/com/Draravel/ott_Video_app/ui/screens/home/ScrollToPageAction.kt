/*
 * Click action that closes the episodes grid sheet and then scrolls the pager to a fixed page.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScrollToPageAction(
    private val coroutineScope: CoroutineScope,
    private val showEpisodesGridSheet: MutableState<Boolean>,
    private val pagerState: PagerState,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        showEpisodesGridSheet.value = false
        // scrollToPage suspends, so it runs in the given scope, and the sheet is already hidden
        // before the scroll completes.
        coroutineScope.launch {
            pagerState.scrollToPage(index)
        }
    }
}
