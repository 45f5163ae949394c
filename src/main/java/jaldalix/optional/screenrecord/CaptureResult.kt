package jaldalix.optional.screenrecord

/**
 * What the engine recorder captured: whether it succeeded, and the file it wrote.
 */
class CaptureResult(val isSuccess: Boolean, private val path: String) {

    fun getFilePath(): String = path
}
