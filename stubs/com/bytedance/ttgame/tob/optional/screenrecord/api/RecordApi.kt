// Stand-in for the host game SDK's screen-record API (RecordCallback, RecordException, RecordParam,
// RecordResult), which no registry serves: only the members that the plug-in and its host call.
package com.bytedance.ttgame.tob.optional.screenrecord.api

import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordCaptureType
import com.bytedance.ttgame.tob.optional.screenrecord.api.model.RecordQuality

interface RecordCallback<T> {
    fun onResult(data: T?, error: RecordException?)
}

class RecordException(val code: Int, val subCode: Int, message: String?) : Exception(message) {

    constructor(code: Int, message: String?) : this(code, 0, message)

    companion object {
        const val captureFail = -1
        const val otherError = -2
        const val userRejectMediaProjection = -3
        const val otherSystemError = -4
        const val userRejectRecordAudio = -5
    }
}

class RecordParam(val quality: RecordQuality, val recordCaptureType: RecordCaptureType) {

    fun builder(): Builder = Builder(quality, recordCaptureType)

    class Builder(private val quality: RecordQuality, private var recordCaptureType: RecordCaptureType) {

        fun setRecordCaptureType(type: RecordCaptureType): Builder {
            recordCaptureType = type
            return this
        }

        fun build(): RecordParam = RecordParam(quality, recordCaptureType)
    }
}

data class RecordResult(val path: String, val duration: Long)
