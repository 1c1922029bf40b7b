/*
 * Refreshes EditState and writes the EditModes uniform data into a caller-supplied ByteBuffer as
 * 44 consecutive floats: 13 reactive values from EditState, 28 EditMode setting values, then 3
 * zero pads. The float order is the layout the buffer's reader relies on, so values can only be
 * added, removed or reordered together with that reader and with NU.
 */
package com.branenix.color;

import java.nio.ByteBuffer;

/** EditModes UBO packing: reactive state first, then the EditMode settings. */
public final class EditPack {
    public static final int NU = 11;
    /**
     * Bytes written by one pack() call: 11 slots of 16 bytes, which the 44 four-byte floats fill
     * exactly (13 + 28 + 3).
     */
    public static final int SIZE = NU * 16; // 176

    private EditPack() {
    }

    public static void pack(ByteBuffer b) {
        // Steps the beat clock and springs before they are read, so each pack() call advances the
        // state; call it once per frame.
        EditState.update();
        // reactive state
        b.putFloat(EditState.time);
        b.putFloat(EditState.pulse);
        b.putFloat(EditState.beatCount);
        b.putFloat(EditState.beatRand);
        b.putFloat(EditState.flashEnv);
        b.putFloat(EditState.joltX);
        b.putFloat(EditState.joltY);
        b.putFloat(EditState.roll);
        b.putFloat(EditState.zoom);
        b.putFloat(EditState.velX);
        b.putFloat(EditState.velY);
        b.putFloat(EditState.speed);
        b.putFloat(EditState.aspect);
        // settings
        b.putFloat(EditMode.ED_INTENSITY.get());
        b.putFloat(EditMode.ED_BPM.get());
        b.putFloat(EditMode.ED_BEAT_DIV.get());
        b.putFloat(EditMode.ED_BEAT_DECAY.get());
        b.putFloat(EditMode.ED_FLASH.get());
        b.putFloat(EditMode.ED_FLASH_COLOR.get());
        b.putFloat(EditMode.ED_FLASH_CHANCE.get());
        b.putFloat(EditMode.ED_JOLT.get());
        b.putFloat(EditMode.ED_STIFF.get());
        b.putFloat(EditMode.ED_DAMP.get());
        b.putFloat(EditMode.ED_ROLL.get());
        b.putFloat(EditMode.ED_KICK.get());
        b.putFloat(EditMode.ED_MB.get());
        b.putFloat(EditMode.ED_MB_LEN.get());
        b.putFloat(EditMode.ED_MB_SAMPLES.get());
        b.putFloat(EditMode.ED_MB_RADIAL.get());
        b.putFloat(EditMode.ED_ZOOM.get());
        b.putFloat(EditMode.ED_SHAKE.get());
        b.putFloat(EditMode.ED_CONTRAST.get());
        b.putFloat(EditMode.ED_SAT.get());
        b.putFloat(EditMode.ED_HUE.get());
        b.putFloat(EditMode.ED_VIG.get());
        b.putFloat(EditMode.ED_CA.get());
        b.putFloat(EditMode.ED_RGB_BEAT.get());
        b.putFloat(EditMode.ED_GLITCH.get());
        b.putFloat(EditMode.ED_GRAIN.get());
        b.putFloat(EditMode.ED_SCAN.get());
        b.putFloat(EditMode.ED_SPEEDLINES.get());
        // pad to NU*16
        b.putFloat(0f);
        b.putFloat(0f);
        b.putFloat(0f);
    }
}
