/*
 * Starts the splash from the launcher intent under Robolectric. It checks that the splash opens
 * MainActivity and finishes itself, either when the countdown ends or at once when the countdown
 * is tapped. The first test then starts MainActivity from that intent and waits for the period
 * label to contain 期. It then gathers every visible non-blank text to check the tab and lottery
 * labels.
 */
package com.video.liuhenewone

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.video.liuhenewone.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The start: the launcher's splash counts down, then opens the main screen (README's start command). */
class AppStartTest : AppTest() {
    private fun launchFromLauncher(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
    }

    @Test
    fun launcherCountsDownThenShowsTheMainScreen() {
        val splash = launchFromLauncher()
        var next = nextStarted()
        // Right after setup no screen has been opened, so the countdown is still running.
        assertEquals(null, next)
        waitUntil("the countdown to end") { next = nextStarted(); next != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        // At the end the label reads 0 followed by two spaces and 跳过.
        assertEquals("0  跳过", splash.binding.tvSplashTime.text.toString())
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        waitUntil("the home page's data") { main.findViewById<TextView>(R.id.tvPeriods)?.text?.contains("期") == true }
        val shown = mutableListOf<String>()
        fun collect(view: View) {
            // A hidden view is skipped together with all of its children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) shown += view.text.toString()
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(main.window.decorView)
        println("Main screen shows: " + shown.joinToString(" | "))
        assertTrue(shown.containsAll(listOf("首页", "竞猜", "我的", "澳彩", "港彩")))
    }

    @Test
    fun tapOnTheCountdownSkipsAtOnce() {
        val splash = launchFromLauncher()
        splash.binding.tvSplashTime.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
