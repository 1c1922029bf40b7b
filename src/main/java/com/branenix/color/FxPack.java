/*
 * Refreshes FxState and writes the Fx uniform data into a caller-supplied ByteBuffer: 36 view and
 * world values, 75 Shaders setting values and one zero pad, then two 32-float light arrays. Each
 * putFloat appends four bytes at the buffer's position, so the call order is the layout the reader
 * depends on, and inserting or moving a value shifts everything after it. The buffer needs at
 * least SIZE bytes remaining, or putFloat throws BufferOverflowException.
 */
package com.branenix.color;

import java.nio.ByteBuffer;

/**
 * Packs the Fx uniform block — FxState values and Shaders settings, padded to NU*16 bytes,
 * followed by the local light arrays. Total byte size = SIZE.
 */
public final class FxPack {
    /**
     * Count of 16-byte slots in the scalar part: 36 + 75 + 1 = 112 floats = 448 bytes = 28 * 16.
     */
    public static final int NU = 28;
    /**
     * Total bytes written: the 448 scalar bytes plus 64 light floats (256 bytes) give 704. It is
     * not derived from NU, so the two must be changed together.
     */
    public static final int SIZE = 704;

    private FxPack() {
    }

    public static void pack(ByteBuffer b) {
        // Recomputes the FxState fields read below, so calling pack() twice per frame runs this
        // update twice.
        FxState.update();
        // view
        b.putFloat(FxState.camX); b.putFloat(FxState.camY); b.putFloat(FxState.camZ); b.putFloat(FxState.time);
        b.putFloat(FxState.fwdX); b.putFloat(FxState.fwdY); b.putFloat(FxState.fwdZ); b.putFloat(FxState.rightX);
        b.putFloat(FxState.rightY); b.putFloat(FxState.rightZ); b.putFloat(FxState.upX); b.putFloat(FxState.upY);
        b.putFloat(FxState.upZ); b.putFloat(FxState.tanH); b.putFloat(FxState.tanV); b.putFloat(FxState.near);
        b.putFloat(FxState.far); b.putFloat(FxState.sunX); b.putFloat(FxState.sunY); b.putFloat(FxState.sunZ);
        b.putFloat(FxState.daylight); b.putFloat(FxState.night); b.putFloat(FxState.sunuvX); b.putFloat(FxState.sunuvY);
        b.putFloat(FxState.sunFacing); b.putFloat(FxState.wet); b.putFloat(FxState.windX); b.putFloat(FxState.windZ);
        b.putFloat(FxState.underwater); b.putFloat(FxState.uwDepth); b.putFloat(FxState.auroraBiome);
        b.putFloat(FxState.rain); b.putFloat(FxState.thunder); b.putFloat(FxState.swamp);
        b.putFloat(FxState.focusDist); b.putFloat(FxState.skyExposure);
        // settings
        b.putFloat(Shaders.CL_STRENGTH.get()); b.putFloat(Shaders.CL_RADIUS.get()); b.putFloat(Shaders.CL_SAT.get());
        b.putFloat(Shaders.SH_STRENGTH.get()); b.putFloat(Shaders.SH_RADIUS.get()); b.putFloat(Shaders.SH_SOFT.get());
        b.putFloat(Shaders.GR_STRENGTH.get()); b.putFloat(Shaders.GR_LENGTH.get()); b.putFloat(Shaders.GR_SAMPLES.get());
        b.putFloat(Shaders.HH_STRENGTH.get()); b.putFloat(Shaders.HH_RADIUS.get()); b.putFloat(Shaders.HH_FLICKER.get());
        b.putFloat(Shaders.SSS_STRENGTH.get()); b.putFloat(Shaders.SSS_TIGHT.get()); b.putFloat(Shaders.SSS_WARM.get());
        b.putFloat(Shaders.VF_DENSITY.get()); b.putFloat(Shaders.VF_HEIGHT.get()); b.putFloat(Shaders.VF_FALLOFF.get());
        b.putFloat(Shaders.VF_SWAMP.get()); b.putFloat(Shaders.VF_BRIGHT.get());
        b.putFloat(Shaders.CLD_STRENGTH.get()); b.putFloat(Shaders.CLD_COVERAGE.get()); b.putFloat(Shaders.CLD_HEIGHT.get());
        b.putFloat(Shaders.CLD_SPEED.get()); b.putFloat(Shaders.CLD_WEATHER.get());
        b.putFloat(Shaders.WET_STRENGTH.get()); b.putFloat(Shaders.WET_PUDDLES.get()); b.putFloat(Shaders.WET_GLOSS.get()); b.putFloat(Shaders.WET_FORCE.get());
        b.putFloat(Shaders.RR_STRENGTH.get()); b.putFloat(Shaders.RR_DENSITY.get()); b.putFloat(Shaders.RR_SCALE.get()); b.putFloat(Shaders.RR_SPEED.get());
        b.putFloat(Shaders.AU_STRENGTH.get()); b.putFloat(Shaders.AU_SPEED.get()); b.putFloat(Shaders.AU_COLOR.get()); b.putFloat(Shaders.AU_ALWAYS.get());
        b.putFloat(Shaders.WR_REFLECT.get()); b.putFloat(Shaders.WR_REFRACT.get()); b.putFloat(Shaders.WR_UNDER.get());
        b.putFloat(Shaders.WV_STRENGTH.get()); b.putFloat(Shaders.WV_SPEED.get()); b.putFloat(Shaders.WV_SCALE.get());
        b.putFloat(Shaders.UM_STRENGTH.get()); b.putFloat(Shaders.UM_DARK.get()); b.putFloat(Shaders.UM_RANGE.get()); b.putFloat(Shaders.UM_TINT.get());
        b.putFloat(Shaders.LV_GLOW.get()); b.putFloat(Shaders.LV_RADIUS.get()); b.putFloat(Shaders.LV_FLOW.get()); b.putFloat(Shaders.LV_SPEED.get());
        b.putFloat(Shaders.WG_STRENGTH.get()); b.putFloat(Shaders.WG_SPEED.get()); b.putFloat(Shaders.WG_SCALE.get());
        b.putFloat(Shaders.POM_STRENGTH.get()); b.putFloat(Shaders.POM_DEPTH.get()); b.putFloat(Shaders.POM_SHADOW.get());
        b.putFloat(Shaders.CEL_OUTLINE.get()); b.putFloat(Shaders.CEL_THICK.get()); b.putFloat(Shaders.CEL_THRESH.get()); b.putFloat(Shaders.CEL_BANDS.get());
        b.putFloat(Shaders.WP_AMOUNT.get()); b.putFloat(Shaders.WP_WIND.get()); b.putFloat(Shaders.WP_DIR.get()); b.putFloat(Shaders.WP_GUST.get()); b.putFloat(Shaders.WP_TYPE.get());
        b.putFloat(Shaders.DOF_STRENGTH.get()); b.putFloat(Shaders.DOF_RANGE.get()); b.putFloat(Shaders.DOF_FAR.get()); b.putFloat(Shaders.DOF_NEAR.get());
        b.putFloat(Shaders.DOF_AUTO.get()); b.putFloat(Shaders.DOF_FOCUS.get()); b.putFloat(Shaders.DOF_SPEED.get());
        // These last two settings bring the count to 111 floats, and the single zero pad after
        // them completes slot 28 at 112 floats.
        b.putFloat(Shaders.ADV_DEBUG.get()); b.putFloat(Shaders.ADV_DEPTH.get());
        // pad to NU*16
        b.putFloat(0f);
        // local lights
        for (int i = 0; i < 32; i++) b.putFloat(FxState.lightPos[i]);
        // lightCol starts after the 32 lightPos floats at byte 576 and ends at 704. Both arrays
        // need at least 32 entries, or these loops throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 32; i++) b.putFloat(FxState.lightCol[i]);
    }
}
