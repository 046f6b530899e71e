package com.velnerex.note.core

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.navigation.NavigationView
import com.velnerex.note.R

/**
 * Menu and listener come through the constructor rather than arguments, so the lint check for that
 * is suppressed.
 */
@SuppressLint("ValidFragment")
class BottomSheetFragment(
  private val menuRes: Int,
  private val menuListener: NavigationView.OnNavigationItemSelectedListener?
) : BottomSheetDialogFragment() {

  /**
   * The system recreates a shown sheet through this constructor, after a rotation or process death.
   * Its menu and listener went with the screen that showed it, so the recreated sheet closes.
   */
  constructor() : this(0, null)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val view = inflater.inflate(R.layout.fragment_bottomsheet, container, false)
    if (menuListener == null) {
      dismiss()
      return view
    }

    val bottomSheetView = view.findViewById<NavigationView>(R.id.bottom_sheet_view)
    bottomSheetView.inflateMenu(menuRes)
    bottomSheetView.setNavigationItemSelectedListener(object : NavigationView.OnNavigationItemSelectedListener {
      override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // The sheet is dismissed whatever the listener returns.
        dismiss()
        // The result decides whether NavigationView shows the item as selected.
        return menuListener.onNavigationItemSelected(menuItem)
      }
    })

    return view
  }
}
