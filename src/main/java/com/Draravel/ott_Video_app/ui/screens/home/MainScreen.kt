/*
 * Hosts the bottom-bar tabs and chooses what fills the area above the bar from four pieces of
 * local state: the selected tab, an open category, a Profile sub-page and a series waiting for the
 * Shorts tab. Screens inside the tabs share two callbacks. openVideo fills in nulls and forwards
 * to onNavigateToDetails. openSeries records the series, switches to Shorts and also calls
 * onCategoryClick. Because category, profile page and pending series live here rather than in the
 * tab screens, they outlast tab switches.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import com.Draravel.ott_Video_app.network.WebSeries
import com.Draravel.ott_Video_app.ui.theme.BackgroundDark
import com.Draravel.ott_Video_app.ui.theme.PrimaryColor
import com.Draravel.ott_Video_app.ui.theme.SurfaceDark

/**
 * Entry order sets the order of the items in the bottom bar; each NavigationBarItem draws the
 * label and icon.
 */
private enum class Tab(val label: String, val icon: ImageVector) {
    Home("Home", Icons.Default.Home),
    Shorts("Shorts", Icons.Default.PlayArrow),
    Search("Search", Icons.Default.Search),
    Profile("Profile", Icons.Default.Person)
}

/**
 * The four tabs behind a bottom bar, and the pages opened from inside them: a category grid from
 * Home, Help Center and Privacy Policy from Profile. A video tap anywhere goes to
 * onNavigateToDetails; a series tap opens the series in the Shorts tab and is also handed to
 * onCategoryClick.
 */
@Composable
fun MainScreen(
    onNavigateToDetails: (Int, String, String, String, String) -> Unit,
    onCategoryClick: (Int?, String?, String, String, String, String) -> Unit,
    onNavigateToAdmin: () -> Unit
) {
    // Only the tab is saved across recreation; an open category, a profile page or a pending
    // series starts over as null, so after rotation the Home tab shows the home list again.
    var tab by rememberSaveable { mutableStateOf(Tab.Home) }
    // A category name and whether it is a series category, as HomeScreen reports them; null shows
    // HomeScreen instead.
    var category by remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    // "help" or "privacy" selects a Profile sub-page; any other value, including null, shows
    // ProfileScreen.
    var profilePage by remember { mutableStateOf<String?>(null) }
    var seriesToOpen by remember { mutableStateOf<WebSeries?>(null) }

    // A null id becomes 0 and a null URL, title or poster becomes an empty string, so a video with
    // no poster reaches onNavigateToDetails with "".
    val openVideo: (Int?, String?, String?, String, String?) -> Unit = { id, url, title, desc, poster ->
        onNavigateToDetails(id ?: 0, url.orEmpty(), title.orEmpty(), desc, poster.orEmpty())
    }
    // The built WebSeries has no category because none is among the callback's arguments; the
    // switch to Shorts happens before onCategoryClick is called.
    val openSeries: (Int?, String?, String, String, String, String) -> Unit = { id, title, desc, poster, genre, language ->
        seriesToOpen = WebSeries(id ?: 0, title.orEmpty(), desc, poster, genre, language, null)
        tab = Tab.Shorts
        onCategoryClick(id, title, desc, poster, genre, language)
    }

    Scaffold(
        containerColor = BackgroundDark,
        bottomBar = {
            NavigationBar(containerColor = SurfaceDark) {
                // One bar item per Tab entry; tapping one only changes tab and leaves the other
                // state as it is.
                Tab.entries.forEach { item ->
                    NavigationBarItem(
                        selected = tab == item,
                        onClick = { tab = item },
                        icon = { Icon(item.icon, contentDescription = null) },
                        label = { Text(item.label) },
                        colors = NavigationBarItemDefaults.colors(
                            selectedIconColor = PrimaryColor,
                            selectedTextColor = PrimaryColor,
                            unselectedIconColor = Color.Gray,
                            unselectedTextColor = Color.Gray,
                            indicatorColor = SurfaceDark
                        )
                    )
                }
            }
        }
    ) { padding ->
        Box(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Changing tabs does not reset category or profilePage, so going back to Home or
            // Profile shows the page that was open there.
            when (tab) {
                Tab.Home -> {
                    val open = category
                    if (open != null) {
                        CategoryScreen(
                            categoryName = open.first,
                            isSeries = open.second,
                            onNavigateBack = { category = null },
                            onNavigateToPlayer = openVideo,
                            onNavigateToSeries = openSeries
                        )
                    } else {
                        HomeScreen(
                            onNavigateToPlayer = openVideo,
                            onNavigateToSeries = openSeries,
                            onCategoryClick = { name, isSeries -> category = name to isSeries }
                        )
                    }
                }
                // seriesToOpen stays set until ShortsScreen calls onSeriesOpened.
                Tab.Shorts -> ShortsScreen(seriesToOpen = seriesToOpen, onSeriesOpened = { seriesToOpen = null })
                Tab.Search -> SearchScreen(onNavigateToPlayer = openVideo, onNavigateToSeries = openSeries)
                // Back from either sub-page clears profilePage; back from ProfileScreen itself
                // switches to the Home tab.
                Tab.Profile -> when (profilePage) {
                    "help" -> HelpCenterScreen(onNavigateBack = { profilePage = null })
                    "privacy" -> PrivacyPolicyScreen(onNavigateBack = { profilePage = null })
                    else -> ProfileScreen(
                        onNavigateBack = { tab = Tab.Home },
                        onNavigateToDetails = onNavigateToDetails,
                        onHelpCenter = { profilePage = "help" },
                        onPrivacyPolicy = { profilePage = "privacy" },
                        onAdminDashboard = onNavigateToAdmin
                    )
                }
            }
        }
    }
}
