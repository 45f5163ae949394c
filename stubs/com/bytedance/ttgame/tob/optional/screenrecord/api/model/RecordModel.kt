// Stand-in for the host game SDK's screen-record model types, which no registry serves.
package com.bytedance.ttgame.tob.optional.screenrecord.api.model

enum class RecordCaptureType { AndroidScreenCapture, GameEngineCapture }

enum class RecordQuality { LOW, MEDIUM, HIGH }
