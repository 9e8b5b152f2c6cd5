/*
 * Builds the list of video encoding profiles and looks them up by id. A fresh list is built on
 * every call. It holds three MP4 presets, SD, Half SD and HD, each followed by a
 * hardware-accelerated copy with a prefixed name and id and a lower bitrate. Three WebM presets
 * follow. Callers can ask for only entries without the hardware flag, find a profile by
 * case-insensitive id, fall back to the first entry's id for an unknown id, and join two ids.
 */
package unnamed;

import java.util.ArrayList;

public final class VideoPresets {
    /**
     * Order matters: defaultId takes the first entry, so the default is always the software SD
     * preset, "sd".
     */
    private static ArrayList<MediaProfile> addPresets(ArrayList<MediaProfile> list) {
        list.add(sdPreset());
        // A second preset is built instead of changing the one just added, so editing the copy
        // leaves the listed entry untouched.
        MediaProfile hw = sdPreset();
        hw.name = "HW, " + hw.name;
        // Hardware entries get ids such as "acc.sd" and names such as "HW, SD (480p 16:9, 30fps)".
        hw.id = "acc." + hw.id;
        // 2621440 is 2.5 × 1048576, below the software SD rate of 4194304 (4 × 1048576).
        hw.bitrate = 2621440;
        hw.hardwareAccelerated = true;
        list.add(hw);

        list.add(halfSdPreset());
        hw = halfSdPreset();
        hw.name = "HW, " + hw.name;
        hw.id = "acc." + hw.id;
        // 1258291 is 1.2 × 1048576 truncated, below the software Half SD rate of 2097152 (2 ×
        // 1048576).
        hw.bitrate = 1258291;
        hw.hardwareAccelerated = true;
        list.add(hw);

        list.add(hdPreset());
        hw = hdPreset();
        hw.name = "HW, " + hw.name;
        hw.id = "acc." + hw.id;
        // 5242880 is 5 × 1048576, below the software HD rate of 8388608 (8 × 1048576).
        hw.bitrate = 5242880;
        hw.hardwareAccelerated = true;
        list.add(hw);

        // === WebM ===
        MediaProfile webmHalfSd = new MediaProfile();
        webmHalfSd.name = "WebM Half SD (" + "240p 16:9, 30fps)";
        webmHalfSd.id = "webm-hsd";
        webmHalfSd.container = "webm";
        webmHalfSd.format = "webm";
        webmHalfSd.videoOptions = "";
        // The WebM Half SD preset uses 428x240, while the MP4 Half SD preset uses 448x252.
        webmHalfSd.size = new Dimensions(428, 240);
        webmHalfSd.frameRate = FloatProperty.of(30000);
        webmHalfSd.bitrate = 2097152;
        // The WebM presets use keyframe interval 16 and level 51, against 4 and 24 for the MP4
        // ones.
        webmHalfSd.keyframeInterval = 16;
        webmHalfSd.level = 51;
        webmHalfSd.audioOptions = "";
        webmHalfSd.channels = 2;
        webmHalfSd.sampleRate = 44100;
        webmHalfSd.audioBitrate = 98304;
        list.add(webmHalfSd);

        MediaProfile webmSd = new MediaProfile();
        webmSd.name = "WebM SD (" + "480p 16:9, 30fps)";
        webmSd.id = "webm-sd";
        webmSd.container = "webm";
        webmSd.format = "webm";
        webmSd.videoOptions = "";
        webmSd.size = new Dimensions(854, 480);
        webmSd.frameRate = FloatProperty.of(30000);
        webmSd.bitrate = 4194304;
        webmSd.keyframeInterval = 16;
        webmSd.level = 51;
        webmSd.audioOptions = "";
        webmSd.channels = 2;
        webmSd.sampleRate = 44100;
        webmSd.audioBitrate = 131072;
        list.add(webmSd);

        MediaProfile webmHd = new MediaProfile();
        webmHd.name = "WebM HD (" + "720p 16:9, 30fps)";
        webmHd.id = "webm-hd";
        webmHd.container = "webm";
        webmHd.format = "webm";
        webmHd.videoOptions = "";
        webmHd.size = new Dimensions(1280, 720);
        webmHd.frameRate = FloatProperty.of(30000);
        webmHd.bitrate = 8388608;
        webmHd.keyframeInterval = 16;
        webmHd.level = 51;
        webmHd.audioOptions = "";
        webmHd.channels = 2;
        webmHd.sampleRate = 48000;
        webmHd.audioBitrate = 393216;
        // Every 720p profile sets highDefinition: MP4 HD, its hardware copy and WebM HD.
        webmHd.highDefinition = true;
        list.add(webmHd);

        return list;
    }

    private static MediaProfile halfSdPreset() {
        MediaProfile h = new MediaProfile();
        h.name = "Half SD (" + "240p 16:9, 30fps)";
        h.id = "hsd";
        h.container = "mp4";
        h.format = "mp4";
        h.videoOptions = "";
        h.size = new Dimensions(448, 252);
        h.frameRate = FloatProperty.of(30000);
        h.bitrate = 2097152;
        h.keyframeInterval = 4;
        h.level = 24;
        h.audioOptions = "";
        h.channels = 2;
        h.sampleRate = 44100;
        h.audioBitrate = 98304;
        return h;
    }

    private static MediaProfile sdPreset() {
        MediaProfile s = new MediaProfile();
        s.name = "SD (" + "480p 16:9, 30fps" + ")";
        s.id = "sd";
        s.container = "mp4";
        s.format = "mp4";
        s.videoOptions = "";
        s.size = new Dimensions(864, 486);
        s.frameRate = FloatProperty.of(30000);
        s.bitrate = 4194304;
        s.keyframeInterval = 4;
        s.level = 24;
        s.audioOptions = "";
        s.channels = 2;
        s.sampleRate = 44100;
        s.audioBitrate = 131072;
        return s;
    }

    private static MediaProfile hdPreset() {
        MediaProfile h = new MediaProfile();
        h.name = "HD (" + "720p 16:9, 30fps" + ")";
        h.id = "hd";
        h.container = "mp4";
        h.format = "mp4";
        h.videoOptions = "";
        h.size = new Dimensions(1280, 720);
        h.frameRate = FloatProperty.of(30000);
        h.bitrate = 8388608;
        h.keyframeInterval = 4;
        h.level = 24;
        h.audioOptions = "";
        h.channels = 2;
        h.sampleRate = 48000;
        h.audioBitrate = 393216;
        h.highDefinition = true;
        return h;
    }

    /**
     * Returns every preset, hardware ones included.
     */
    public static ArrayList<MediaProfile> getPresets() {
        return getPresets(false);
    }

    /**
     * Get the presets
     *
     * @param swOnly Flag to request only the software presets
     * @return The ArrayList of MediaProfiles
     */
    public static ArrayList<MediaProfile> getPresets(boolean swOnly) {
        ArrayList<MediaProfile> presets = new ArrayList<>();

        // addPresets fills and returns the list it is given, so all and presets are the same
        // object.
        ArrayList<MediaProfile> all = addPresets(presets);
        if (swOnly) {
            ArrayList<MediaProfile> sw = new ArrayList<>();
            for (MediaProfile p : all) {
                // Keeps list order, so the result is sd, hsd, hd, webm-hsd, webm-sd, webm-hd.
                if (!p.hardwareAccelerated)
                    sw.add(p);
            }
            return sw;
        } else {
            return all;
        }
    }

    /**
     * Scans the whole list without stopping, so among ids equal ignoring case the last match wins.
     * A null id or a null list gives null.
     */
    public static MediaProfile findPreset(String id, ArrayList<MediaProfile> presetList) {
        MediaProfile r = null;
        if (id != null && presetList != null) {
            for (MediaProfile p : presetList) {
                if (id.equalsIgnoreCase(p.id)) {
                    r = p;
                }
            }
        }
        return r;
    }

    /**
     * Returns the id as passed, not the stored one. For example, "SD" stays "SD" when a profile
     * "sd" exists, and an unknown id gives defaultId.
     */
    public static String resolveId(String id, ArrayList<MediaProfile> presetList) {
        MediaProfile p = findPreset(id, presetList);
        String s;
        if (p == null) {
            s = defaultId(presetList);
        } else {
            s = id;
        }
        return s;
    }

    public static String defaultId(ArrayList<MediaProfile> presetList) {
        String r;
        if (presetList != null && presetList.size() > 0) {
            r = presetList.get(0).id;
        } else {
            // Sentinel returned for a null or empty list.
            r = "__BAD_ID__";
        }

        return r;
    }

    /**
     * Plain string join; a null argument appears as "null".
     */
    public static String concat(String id1, String id2) {
        return id1 + id2;
    }
}
