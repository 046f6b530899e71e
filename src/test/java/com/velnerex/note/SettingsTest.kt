/*
 * Runs the settings screen inside the real activity: it opens the screen from the navigation
 * drawer, flips the night-mode switch, follows the app-info link and binds the toggle view's model
 * twice. Night mode is checked at three points: the stored preference, the process-wide AppCompat
 * default and, after the app's onCreate runs again, the configuration of the relaunched activity.
 */
package com.velnerex.note

import android.content.res.Configuration
import android.net.Uri
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.navigation.NavigationView
import com.velnerex.note.data.pref.AppPref
import com.velnerex.note.ui.SettingsFragment
import com.velnerex.note.views.SettingsToggleView
import com.velnerex.note.views.SettingsToggleViewModel_
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : AppTest() {

    /**
     * The screen is opened through the drawer's menu item, and the wait condition requires the
     * version text, so later lookups find the settings layout.
     */
    private fun openSettings() {
        launch()
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.settingsFragment, 0)
        waitUntil("the settings screen") { screen is SettingsFragment && activity.findViewById<TextView>(R.id.version) != null }
    }

    @Test
    fun nightModeIsStoredAppliedAndKeptOnNextLaunch() {
        openSettings()
        val before = activity
        // The first toggle on the screen is taken to be night mode, and one click must store true
        // and set MODE_NIGHT_YES straight away.
        activity.findViewById<SwitchCompat>(R.id.toggle).performClick()
        assertEquals(true, AppPref(app).nightMode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Changing the default night mode recreates the activity, so the old instance has to
        // finish or be destroyed before it is closed.
        waitUntil("the activity recreated") { before.isFinishing || before.isDestroyed }
        closeActivity()

        // The default is set back to NO before onCreate runs again, so the YES seen after launch
        // can only come from the stored preference.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        app.onCreate()
        launch()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(Configuration.UI_MODE_NIGHT_YES, activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
    }

    @Test
    fun aboutShowsVersionAndAppInfoOpensAppDetails() {
        openSettings()
        val versionName = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        assertEquals("1.0", versionName)
        assertEquals(versionName, activity.findViewById<TextView>(R.id.version).text.toString())
        activity.findViewById<TextView>(R.id.app_info).performClick()
        // The click must start the system's app-details page for this package, and the test reads
        // it back as the next started intent.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        assertEquals(Uri.parse("package:com.velnerex.note"), intent.data)
    }

    @Test
    fun toggleReboundToANewValueReportsNoChange() {
        launch()
        val view = SettingsToggleView(activity)
        val reported = mutableListOf<Boolean>()
        // The second model is bound with the first one as the previous model, and the switch must
        // then show true without the first model's listener seeing that change.
        val first = SettingsToggleViewModel_().label("Night mode").checked(false)
            .checkedChangeListener(CompoundButton.OnCheckedChangeListener { _, checked -> reported += checked })
        // bind is followed by handlePostBind, the same two steps each model goes through here.
        first.run { bind(view); handlePostBind(view, 0) }
        SettingsToggleViewModel_().label("Night mode").checked(true)
            .checkedChangeListener(CompoundButton.OnCheckedChangeListener { _, _ -> }).run { bind(view, first); handlePostBind(view, 0) }
        assertEquals(true, view.findViewById<SwitchCompat>(R.id.toggle).isChecked)
        assertEquals(listOf<Boolean>(), reported)
    }
}
