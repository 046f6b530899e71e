/*
 * Builds the settings screen as an Epoxy list of two models. The first is a night-mode switch that
 * reads its state from the fragment's view model and writes changes back to it. The second is an
 * about block that shows the installed package's versionName and links to app info.
 */
package com.velnerex.note.ui

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import com.velnerex.note.R
import com.velnerex.note.core.BaseFragment
import com.velnerex.note.util.NoteEpoxyController
import com.velnerex.note.util.simpleController
import com.velnerex.note.views.AboutViewModel_
import com.velnerex.note.views.SettingsToggleViewModel_

/**
 * Night mode toggle and the about block with the app's version.
 */
class SettingsFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fab is hidden after super.onViewCreated, so the base class's view setup runs first.
        fab.hide()
    }

    override fun epoxyController(): NoteEpoxyController = simpleController(viewModel) {
        SettingsToggleViewModel_().apply {
            id("night_mode")
            label(R.string.night_mode)
            // The switch is set from the view model on every model rebuild, so it shows the stored
            // value instead of holding its own.
            checked(viewModel.nightModeEnabled())
            checkedChangeListener(CompoundButton.OnCheckedChangeListener { _, isChecked ->
                viewModel.enableNightMode(isChecked)
            })
        }.addTo(this)
        AboutViewModel_().apply {
            id("about")
            // Reads the running package's versionName through PackageManager with no extra flags.
            // requireContext throws if the fragment is not attached.
            version(requireContext().run { packageManager.getPackageInfo(packageName, 0).versionName })
            onAppInfoClickListener(View.OnClickListener { navToAppInfo() })
        }.addTo(this)
    }
}
