/*
 * Robolectric tests drive the ad layer through its game-facing functions against a stub SDK that
 * answers on the main looper, so idle advances looper time to let loads finish. start builds the
 * activity, starts the process lifecycle, pins ANDROID_ID and calls init; play enables every
 * format, shows everything and checks the outcome in one assertion.
 */
package com.ixtatro

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.gms.ads.MobileAds
import com.ixtatro.ads.UniAds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Records pause and resume in order; play expects pause then resume after fixBaseCameraBug.
 */
class UnityPlayer(context: Context) : View(context) {
    val calls = mutableListOf<String>()
    fun pause() = calls.add("pause")
    fun resume() = calls.add("resume")
}

// The game's part, with ProcessLifecycleOwner started as an app's manifest starts it
@RunWith(RobolectricTestRunner::class)
open class UnityExample : IEventDispatcher {
    val game = Robolectric.buildActivity(Activity::class.java)
    val content by lazy { FrameLayout(game.get()) }
    val rewards = mutableListOf<Int>()

    override fun onUserEarnedReward(adFormatId: Int) = rewards.plusAssign(adFormatId)

    /**
     * Runs main-looper tasks due within millis; with 0, only tasks already due.
     */
    fun idle(millis: Long = 0) = shadowOf(game.get().mainLooper).idleFor(Duration.ofMillis(millis))

    /**
     * Order: interstitial, rewarded, rewarded interstitial, open.
     */
    fun fullScreen() = listOf(isInterstitialAdAvailable(), isRewardedAdAvailable(), isRewardedInterstitialAdAvailable(), isOpenAdAvailable())

    @Before
    fun start() {
        val app = game.get().application
        ProcessLifecycleOwner::class.java.getMethod("init\$lifecycle_process_release", Context::class.java).invoke(null, app)
        // A fixed ANDROID_ID keeps the hashed test device id asserted in play constant.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "unity")
        game.setup().get().setContentView(content)
        // play expects abGroupId to read back the 7 passed here.
        init(game.get(), content, 0, 1f, this, 7, true)
    }

    @After
    fun stop() {
        game.pause().stop().destroy()
        // Idling after destroy runs callbacks still queued.
        idle(1000)
    }

    @Test
    fun play() {
        val player = UnityPlayer(game.get())
        setAdEnable(0, 1, 2, 3, 4, 5)
        idle(30000)
        val before = fullScreen()
        showBanner()
        showMediumRectangle(Gravity.TOP, 4, 8, 16, 0)
        showInterstitialAd()
        showRewardedAd()
        showRewardedInterstitialAd()
        showOpenAd()
        fixBaseCameraBug(player)
        idle()
        val at = UniAds.mediumRectangle!!.adView!!.layoutParams as FrameLayout.LayoutParams
        val shown = listOf(isBannerVisible(), isMediumRectangleVisible(), at.gravity, at.leftMargin, at.topMargin)
        hideBanner()
        hideMediumRectangle()
        idle()
        val seen = listOf(abGroupId) + MobileAds.getRequestConfiguration().testDeviceIds + shown + isBannerVisible() + isMediumRectangleVisible() +
            before + fullScreen() + rewards + player.calls
        println("A/B group, test devices, banners shown, laid out and hidden, full-screen ads before and after show, rewards, camera fix: $seen")
        // Expected: 7, the device hash, both banners visible, TOP with left 8 and top 32 px, both
        // hidden, four slots full before show and empty after, rewards 2 and 3, then pause and
        // resume.
        assertEquals(listOf(7, "439B3A25B555B3BC8667A09A036AE70C", true, true, Gravity.TOP, 8, 32, false, false, true, true, true, true, false, false, false, false,
            2, 3, "pause", "resume"), seen)
    }
}

class InvokerTest : UnityExample() {
    @Test
    fun daemonLoadsEnabledFormatsInTheForeground() {
        UniAds.bannerEnable = false
        setAdEnable(1, 2, 3, 4, 5, 42)
        idle(30000)
        game.pause()
        idle(1000)
        showRewardedAd()
        // The second call finds the slot the first emptied, so rewards gets a single 2.
        showRewardedAd()
        destoryMediumRectangle()
        idle(30000)
        // Asserted while paused: the rewarded slot is still empty and content has no children.
        val paused = fullScreen() + content.childCount
        game.resume()
        // Read before idling: the open ad is already gone right after resume.
        val resumed = isOpenAdAvailable()
        idle(30000)
        assertEquals(listOf(true, false, true, true, 0, false, true, true, true, true, 1, 2),
            paused + resumed + fullScreen() + content.childCount + rewards)
    }
}
