/*
 * Turns the Shaders tab on through the menu and checks what reaches the FxConfig block: light
 * positions and colors for a placed block and for a held item, and sun and weather values. It also
 * checks that leaf particles are carried by the wind.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branenix.color.Shaders;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_703;
import net.minecraft.class_9381;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShadersTest {
    /** Where the light slots start in FxConfig's floats. */
    private static final int POS = 112;
    /**
     * Colors start at 144. Of the 176 floats, positions and colors take 32 each, four per slot,
     * and the held light uses slot 6.
     */
    private static final int COL = 144;

    @TempDir
    Path dir;

    private Game shadersOn() {
        Game game = new Game(dir);
        game.run("key V", "tick");
        game.click("Shaders (Beta)");
        game.click("Shaders: OFF");
        assertTrue(Shaders.isEnabled());
        return game;
    }

    @Test
    void blockAndHeldLightsFillTheirSlots() {
        Game game = shadersOn();
        game.click("Lighting & Shadows");
        game.click("Colored Light Maps");
        game.click("Intensity:", 0.5);
        game.run("block 2 64 3 torch", "tick 6");
        float[] fx = game.frameBlock("FxConfig").floats();
        assertEquals(176, fx.length);
        // A block's light sits at its center, half a block in from its corner.
        assertEquals(List.of(2.5f, 64.5f, 3.5f), List.of(fx[POS], fx[POS + 1], fx[POS + 2]));
        // The warm default, 80% of the way from its luminance to its color.
        float lum = 0.2126f + 0.7152f * 0.55f + 0.0722f * 0.18f;
        // The color (1, 0.55, 0.18) has a luminance of about 0.619, so red is 0.619 + 0.381 × 0.8
        // ≈ 0.924 and blue is 0.619 − 0.439 × 0.8 ≈ 0.268.
        assertEquals(lum + (1f - lum) * 0.8f, fx[COL], 1e-5);
        assertEquals(lum + (0.18f - lum) * 0.8f, fx[COL + 2], 1e-5);
        assertEquals(14f / 15f, fx[COL + 3], 1e-5);

        game.run("block 2 64 3 soul_torch", "tick 6");
        fx = game.frameBlock("FxConfig").floats();
        assertTrue(fx[COL + 2] > fx[COL] && fx[COL + 3] > 0);

        Shaders.HH_STRENGTH.set(1f);
        game.run("hold torch");
        fx = game.frameBlock("FxConfig").floats();
        assertTrue(fx[COL + 6 * 4 + 3] > 0);
        // The held light sits 0.3 below fx[1].
        assertEquals(fx[1], fx[POS + 6 * 4 + 1] + 0.3f, 1e-4);
    }

    @Test
    void theSunAndTheWeatherReachTheFxPass() throws Exception {
        Game game = shadersOn();
        Shaders.VF_DENSITY.set(1f);
        game.run("tick");
        float[] fx = game.frameBlock("FxConfig").floats();
        assertEquals(1f, fx[18], 1e-5);
        assertEquals(1f, fx[20], 1e-5);

        game.run("rain 1");
        float before = game.frameBlock("FxConfig").floats()[25];
        // Rain is eased in: float 25 must grow between frames 100 ms apart, while float 31 is
        // already 1.
        Thread.sleep(100);
        float after = game.frameBlock("FxConfig").floats()[25];
        assertTrue(after > before, before + " -> " + after);
        assertEquals(1f, game.frameBlock("FxConfig").floats()[31]);
    }

    @Test
    void leavesDriftAlongTheWind() {
        Game game = shadersOn();
        Shaders.WP_AMOUNT.set(1f);
        Shaders.WP_DIR.set(180f);
        // Fills a 37 × 37 layer of leaves at y 70 around the origin.
        for (int x = -18; x <= 18; x++) for (int z = -18; z <= 18; z++) game.run("block " + x + " 70 " + z + " oak_leaves");
        game.run("tick");
        List<class_703> spawned = List.copyOf(game.mc.field_1713.particles);
        assertFalse(spawned.isEmpty());
        assertEquals(spawned.size(), spawned.stream().distinct().count(), "each particle is added once");
        for (class_703 p : spawned) assertEquals(0xFF007C00, ((class_9381) p.effect).color());

        game.run("tick");
        for (class_703 p : spawned) {
            // A wind direction of 180° must push every leaf toward negative x with almost no z,
            // while the leaf falls.
            assertTrue(p.vx < 0 && Math.abs(p.vz) < Math.abs(p.vx) * 1e-3 && p.vy < 0, p.toString());
        }
    }
}
