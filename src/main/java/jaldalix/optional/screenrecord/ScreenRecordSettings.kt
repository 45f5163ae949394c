package jaldalix.optional.screenrecord

import org.json.JSONObject

/**
 * The plug-in's settings: those shipped in screenrecord_settings.json, with whatever the host hands
 * in through update on top.
 */
object ScreenRecordSettings {

    internal val settings: JSONObject = JSONObject(
        ScreenRecordSettings::class.java.getResourceAsStream("/screenrecord_settings.json")!!
            .bufferedReader().use { it.readText() }
    )

    /**
     * Each top-level key of json replaces the setting of that name.
     */
    fun update(json: JSONObject) {
        json.keys().forEach { settings.put(it, json.get(it)) }
    }

    /**
     * libraryName is "GameEngine" or "AndroidScreen" to force that capture, or empty.
     */
    fun getInnerTransformInfo(): InnerTransformInfo =
        InnerTransformInfo(settings.optJSONObject("inner_transform_info")?.optString("library_name").orEmpty())

    class InnerTransformInfo(val libraryName: String)
}
