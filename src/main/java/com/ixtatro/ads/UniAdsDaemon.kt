/*
 * Loads ads on a repeating timer while the observed lifecycle owner is resumed. onStateChanged
 * sends ON_RESUME to start a main-dispatcher coroutine loop and ON_PAUSE to cancel it, and ignores
 * other events. Each tick first checks that admob has initialized. It then walks the enabled
 * formats in a fixed order, loading any whose needToLoad returns true and pausing 3 seconds after
 * each load.
 */
package com.ixtatro.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UniAdsDaemon : LifecycleEventObserver {
    companion object {
        const val TAG = "UniAdsDaemon"
    }

    /**
     * The scope has its own Job, so cancelling timer stops only the loop and leaves the scope
     * usable for the next start.
     */
    val scope = CoroutineScope(Job() + Dispatchers.Main)
    /**
     * Because it is lateinit, calling stopCoroutineTimer before any startCoroutineTimer throws
     * UninitializedPropertyAccessException.
     */
    lateinit var timer: Job
    val interval = 5000L

    suspend fun execute() {
        // Comparing with != true means a null admob and an uninitialized one both skip the whole
        // tick.
        if (UniAds.admob?.hasInitialized() != true) {
            return
        }

        // Each ad that needs loading is loaded in turn, with a pause after every load
        if(UniAds.bannerEnable)  {
            // banner and mediumRectangle are nullable and skipped when null, while the other
            // formats are used without a null check.
            UniAds.banner?.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }
        }

        if(UniAds.mediumRectangleEnable)  {
            UniAds.mediumRectangle?.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }
        }

        if(UniAds.interstitialAdEnable)  {
            UniAds.interstitialAd.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }
        }

        if(UniAds.rewardedAdEnable) {
            UniAds.rewardedAd.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }

        }

        if(UniAds.rewardedInterstitialAdEnable)  {
            UniAds.rewardedInterstitialAd.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }
        }

        if(UniAds.openAdEnable)  {
            UniAds.openAd.apply {
                if (needToLoad()) {
                    load()
                    delay(3000)
                }
            }
        }

    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
             onResume(source)
            }
            Lifecycle.Event.ON_PAUSE -> {
             onPause(source)
            }
            else -> {
            }
        }
    }

    fun onResume(owner: LifecycleOwner) {
        startCoroutineTimer()
        // An open ad show is attempted on every resume, right after the timer is started.
        UniAds.openAd.show()
    }

    fun onPause(owner: LifecycleOwner) {
        stopCoroutineTimer()
    }

    fun startCoroutineTimer() {
        timer = scope.launch {
            // do the work immediately on start
            execute()
            while (true) {
                // kotlinx.coroutines.delay
                delay(interval)
                // With interval fixed at 5000 this branch does not break, so the loop ends only
                // when the job is cancelled, which the delay above observes.
                if (interval <= 0)
                    break
                execute()
            }
        }
    }

    fun stopCoroutineTimer()  {
        this.timer.cancel()
    }

}
