/*
 * Ties a Camera to a SurfaceView made in code. The surface callbacks open and release the camera,
 * and each preview frame goes to TextRecognizer together with its size, read from the camera
 * parameters. Blank results leave the preview running for the next frame.
 */
package com.velnerex.note.ui.ocr

import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.appcompat.app.AppCompatActivity
import com.velnerex.note.core.PopulateNoteEvent
import com.velnerex.note.core.RxEventBus
import ocr.TextRecognizer

/**
 * Live camera preview whose frames go to the text recognizer. The first text recognised is posted
 * as a PopulateNoteEvent, for the note being edited, and the activity finishes.
 */
@Suppress("DEPRECATION")
class LivePreviewActivity : AppCompatActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only between surfaceCreated and surfaceDestroyed.
     */
    private var camera: Camera? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(SurfaceView(this).apply { holder.addCallback(this@LivePreviewActivity) })
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The camera previews into the holder's surface, so it is opened once that surface exists
        // and not in onCreate.
        camera = Camera.open().apply {
            setPreviewDisplay(holder)
            setPreviewCallback(this@LivePreviewActivity)
            startPreview()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        camera?.run {
            // The frame callback is cleared before stopPreview and release, so no frame reaches a
            // released camera.
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = camera.parameters.previewSize
        TextRecognizer.process(data, size.width, size.height) { text ->
            if (text.isNotBlank()) {
                // Clearing the callback first stops later frames from posting a second event while
                // the activity finishes.
                camera.setPreviewCallback(null)
                RxEventBus.post(PopulateNoteEvent(text))
                finish()
            }
        }
    }
}
