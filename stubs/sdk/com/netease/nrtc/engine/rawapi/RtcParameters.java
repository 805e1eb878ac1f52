// Stand-in for the NetEase NRTC SDK's RtcParameters (the SDK is not served in a usable form): a
// set of engine settings by key (the "key_..." names RtcEngineImpl reads), and which keys may be
// changed while a call runs.
package com.netease.nrtc.engine.rawapi;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RtcParameters {

    /**
     * The keys whose change a running engine applies at once (codec, capture and render, live url,
     * filters, voice engine settings); the others are read when a call is set up.
     */
    private static final Set<String> RUNTIME_KEYS = new HashSet<>(Arrays.asList(
            "key_video_encoder_mode",
            "key_video_decoder_mode",
            "key_video_quality",
            "key_video_crop_before_send",
            "key_video_rotate_before_rending",
            "key_video_max_bitrate",
            "key_video_fps_reported",
            "key_video_preview_display",
            "key_video_frame_filter",
            "key_video_capture_orientation",
            "key_device_rotation_fixed_offset",
            "key_session_live_url",
            "key_audio_frame_filter",
            "key_audio_report_speaker",
            "key_os_category",
            "key_audio_mixing_stream_volume",
            "key_audio_dtx_enable"
    ));

    private final Map<String, Object> values = new LinkedHashMap<>();

    public static boolean supportRuntime(String key) {
        return RUNTIME_KEYS.contains(key);
    }

    public Set<String> keys() {
        return values.keySet();
    }

    public void setObject(String key, Object value) {
        values.put(key, value);
    }

    public Object getObject(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
