/*
 * Sets up the app's navigation. The toolbar and the navigation drawer are bound to the
 * NavController of the nav_host fragment. The toolbar icon and the home button both depend on
 * whether the current destination is the notes or the settings screen. On creation it also saves
 * text shared through ACTION_SEND into AppPref. It subscribes to RecreateEvent on RxEventBus to
 * recreate itself, keeping that subscription in a CompositeDisposable that onDestroy clears.
 */
package com.velnerex.note.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavDestination
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.airbnb.mvrx.BaseMvRxActivity
import com.google.android.material.navigation.NavigationView
import com.velnerex.note.R
import com.velnerex.note.core.RecreateEvent
import com.velnerex.note.core.RxEventBus
import com.velnerex.note.data.pref.AppPref
import io.reactivex.disposables.CompositeDisposable

class MainActivity : BaseMvRxActivity() {
    companion object {
        const val REQ_CODE_SPEECH_INPUT = 1
    }

    /**
     * Lazy, so the lookup happens on first use, after setContentView has inflated drawer_layout.
     */
    private val drawerLayout by lazy { this.findViewById<DrawerLayout>(R.id.drawer_layout) }
    /**
     * Looked up again on every access rather than cached; it only works once setContentView has
     * inflated the nav_host view.
     */
    private val navController: NavController get() = this.findNavController(R.id.nav_host)

    private var disposables: CompositeDisposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that the inflated views use
        // AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        disposables = CompositeDisposable()

        setContentView(R.layout.activity_main)

        val navigationView: NavigationView = this.findViewById(R.id.nav_view)
        val toolbar: Toolbar = this.findViewById(R.id.toolbar)
        // This must come before setupActionBarWithNavController, which drives the support action
        // bar installed here.
        setSupportActionBar(toolbar)
        navigationView.setupWithNavController(navController)
        this.setupActionBarWithNavController(navController)

        navController.addOnDestinationChangedListener { _, destination, _ ->
            // menu icon on drawer destinations, back arrow elsewhere
            val isDrawerDestination = isDrawerDestination(destination)
            when(isDrawerDestination) {
                true -> toolbar.setNavigationIcon(R.drawable.ic_menu)
                false -> toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            }
        }

        // Store text shared to the app via ACTION_SEND
        intent?.takeIf { it.action == Intent.ACTION_SEND }
            ?.also { intent ->
                intent.getStringExtra(Intent.EXTRA_TEXT)?.let { sharedText ->
                    AppPref(this.applicationContext).textFromShared = sharedText
                }
            }

        disposables?.add(RxEventBus.filteredObservable(RecreateEvent::class.java).subscribe {
            recreate()
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops a later RecreateEvent from calling recreate on a
        // destroyed activity.
        disposables?.clear()
    }

    // Home button opens the drawer on drawer destinations, otherwise navigates up
    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when(item?.itemId ?: 0) {
        // A null item maps to id 0, which never matches home and so falls through to the
        // superclass.
        android.R.id.home -> {
            when (isDrawerDestination(navController.currentDestination)) {
                true -> drawerLayout.openDrawer(GravityCompat.START)
                false -> navController.navigateUp()
            }
            // The event is consumed in both branches, even when navigateUp returns false.
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * A null destination gives false, because null?.id never equals either id.
     */
    private fun isDrawerDestination(destination: NavDestination?): Boolean =
        destination?.id == R.id.notesFragment || destination?.id == R.id.settingsFragment
}
