/*
 * Draws one tappable cell of the episodes grid. invoke takes a grid index, reads that part from
 * items and labels the cell with its episode number, while the poster comes from the shared series
 * poster state rather than from the part. A tap hands the index, pager state and sheet flag to
 * ScrollToPageAction.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope

// Grid cell for one episode part: poster thumbnail, part label and play icon.
class ShortsGridItemContent(
    private val items: List<ShortPlayableItem?>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val showEpisodesGridSheet: MutableState<Boolean>,
    private val activeSeriesPoster: MutableState<String>
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // A null entry fails this cast, so every index the grid shows must hold a non-null part.
        val episode = items[i] as ShortPlayableItem

        // Width to height is 0.7, so a 100dp-wide cell is about 143dp tall; clipping before
        // background and clickable rounds both the fill and the touch feedback.
        Box(
            modifier = Modifier
                .aspectRatio(0.7f)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.DarkGray)
                .clickable(
                    onClick = remember<() -> Unit>(coroutineScope, pagerState, i) {
                        // Remembered per scope, pager and index, so the click handler is rebuilt
                        // only when one of those changes.
                        ScrollToPageAction(coroutineScope, showEpisodesGridSheet, pagerState, i)
                    }
                )
        ) {
            // An empty poster string falls back to a fixed placeholder image; 60% opacity lets the
            // white label and icon show over it.
            AsyncImage(
                model = activeSeriesPoster.value.takeIf { it.isNotEmpty() } ?: "https://via.placeholder.com/100x140.png",
                contentDescription = "Part ${episode.episodeNumber}",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
                alpha = 0.6f
            )
            Text(
                text = "Part ${episode.episodeNumber}",
                modifier = Modifier.align(Alignment.TopStart).padding(8.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Icon(
                imageVector = Icons.Default.PlayArrow,
                contentDescription = "Play",
                modifier = Modifier.align(Alignment.BottomEnd).padding(8.dp).size(24.dp),
                tint = Color.White.copy(alpha = 0.8f)
            )
        }
    }
}
