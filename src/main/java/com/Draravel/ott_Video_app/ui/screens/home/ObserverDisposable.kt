/*
 * Holds a lifecycle owner and its observer so a Compose DisposableEffect can return this object as
 * its result; disposal then detaches that same observer instance.
 */
package com.Draravel.ott_Video_app.ui.screens.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Removes the lifecycle observer when the DisposableEffect leaves composition.
class ObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) :
    DisposableEffectResult {
    override fun dispose() =
        lifecycleOwner.lifecycle.removeObserver(observer)
}
