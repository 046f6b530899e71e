/*
 * Tests text capture from the camera. With the permission granted, the editor starts
 * LivePreviewActivity, whose frames yield text only once TextRecognizer.text is set, and that text
 * lands in the focused description. With the permission denied, a snackbar offers to open app
 * settings.
 */
package com.velnerex.note

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.provider.Settings
import android.view.SurfaceView
import android.view.View
import android.widget.EditText
import com.velnerex.note.ui.ocr.LivePreviewActivity
import ocr.TextRecognizer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

class OcrTest : AppTest() {

    private val description get() = activity.findViewById<EditText>(R.id.note_description)

    private fun openEditor() {
        launch()
        activity.findViewById<View>(R.id.fab).performClick()
        waitUntil("the editor") { description != null }
    }

    @After
    fun recognizeNothing() {
        // Reset so that text set by one test does not reach the next.
        TextRecognizer.text = null
    }

    @Test
    fun grantedCameraRecognisesTextIntoTheFocusedField() {
        // Granted up front so that the bottom sheet item starts the preview.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        openEditor()
        description.requestFocus()
        bottomSheetItem(R.id.menu_add_text_ocr)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(LivePreviewActivity::class.java.name, started.component!!.className)
        // Built from the intent the editor started, so it receives what the app sent.
        val preview = Robolectric.buildActivity(LivePreviewActivity::class.java, started).setup().get()
        // the host creates the preview surface
        val surface = preview.window.decorView.let { views(it) }.filterIsInstance<SurfaceView>().single()
        // Calling surfaceCreated on each registered callback makes the activity open the camera
        // and start its preview.
        shadowOf(surface).fakeSurfaceHolder.callbacks.forEach { it.surfaceCreated(surface.holder) }
        // The private camera field is read by reflection to reach its shadow.
        val camera = ReflectionHelpers.getField<Camera>(preview, "camera")
        assertTrue(shadowOf(camera).isPreviewing)

        // With no text set, a frame leaves the activity running.
        shadowOf(camera).invokePreviewCallback(ByteArray(16))
        assertEquals(false, preview.isFinishing)
        TextRecognizer.text = "Invoice 42"
        // Once text is set, the next frame posts it and finishes the preview.
        shadowOf(camera).invokePreviewCallback(ByteArray(16))
        assertTrue(preview.isFinishing)
        // The posted text reaches the open editor after the preview finishes.
        waitUntil("the recognised text") { description.text.toString() == "Invoice 42" }
    }

    @Test
    fun deniedCameraShowsSnackbarWhoseActionOpensAppSettings() {
        openEditor()
        bottomSheetItem(R.id.menu_add_text_ocr)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        // The denial is fed back to the activity as its permission result.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals("Camera permission denied", snackbar())
        activity.findViewById<View>(R.id.snackbar_action).performClick()
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app's own package.
        assertEquals(Uri.parse("package:com.velnerex.note"), settings.data)
    }
}
