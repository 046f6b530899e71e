/*
 * Stand-in for the on-device OCR engine that LivePreviewActivity hands its camera frames to. No
 * served package runs such an engine on the JVM, so this one recognises nothing of its own accord:
 * it reports the text that a test has set, and nothing while that is null.
 */
package ocr

object TextRecognizer {
    /** Only a test sets this. */
    @Volatile
    var text: String? = null

    fun process(frame: ByteArray, width: Int, height: Int, onText: (String) -> Unit) {
        text?.let(onText)
    }
}
