/*
 * Checks which post effect the mod selects and the uniform blocks its passes carry: the grade
 * block's values and its replacement when a setting changes, the blur block after a turn and under
 * preview, and, for each combination of the four tabs, the effect id, the pass order and one block
 * per pass.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;
import com.branenix.color.Shaders;
import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.class_283;
import net.minecraft.class_2960;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PostEffectTest {
    @TempDir
    Path dir;

    @Test
    void theExposureSliderPutsTheGradePassInPlaceWithLiveData() {
        Game game = new Game(dir);
        game.run("key V", "tick");
        game.click("Color");
        game.click("Exposure");
        // At 75% of the slider's width exposure is 1, the value f[0] must hold.
        game.click("Exposure:", 0.75);
        ColorGrading.GAMMA.set(0.5f);
        game.run("tick");
        assertEquals(class_2960.method_60655("branenix", "fx_g"), game.effect());

        GpuBuffer first = game.frameBlock("GradeConfig");
        float[] f = first.floats();
        assertEquals(20, f.length);
        assertEquals(1f, f[0]);
        // Gamma 0.5 reaches the block as 2^0.5 ≈ 1.414.
        assertEquals((float) Math.pow(2, 0.5), f[1], 1e-6);
        // With no setting changed, the next frame reuses the very same buffer.
        assertSame(first, game.frameBlock("GradeConfig"));

        ColorGrading.SATURATION.set(0.3f);
        GpuBuffer second = game.frameBlock("GradeConfig");
        // A changed setting makes a new buffer and closes the old one. Saturation sits at float
        // 11.
        assertNotSame(first, second);
        assertTrue(first.isClosed());
        assertEquals(0.3f, second.floats()[11], 1e-6);
    }

    @Test
    void turningThePlayerBlursAlongTheTurn() {
        Game game = new Game(dir);
        MotionBlur.setEnabled(true);
        game.run("tick");
        game.frameBlock("BlurConfig");
        game.run("look 10 0");
        float[] b = game.frameBlock("BlurConfig").floats();
        // The horizontal field of view from 70° vertical at 854×480 is about 102.5°, so the 10°
        // turn gives (−10/102.5 + 0.0005) × 0.6 ≈ −0.0582.
        double fovH = Math.toDegrees(2 * Math.atan(Math.tan(Math.toRadians(70) / 2) * 854 / 480.0));
        // Turning right blurs to the left, less the dead zone, then smoothed by 0.4.
        assertEquals((-10 / fovH + 0.0005) * 0.6, b[0], 1e-5);
        assertEquals(0f, b[1]);
        assertEquals(16f, b[4]);

        game.run("key V", "tick");
        game.click("Motion Blur");
        game.click("Preview Motion");
        game.frameBlock("BlurConfig");
        // The preview moves the view without any look command, so this frame must still show some
        // blur.
        float[] still = game.frameBlock("BlurConfig").floats();
        assertTrue(still[0] != 0 || still[1] != 0 || still[2] != 0);
    }

    @Test
    void eachCombinationOfTabsGivesOneEffectWithAPassAndBlockEach() {
        Game game = new Game(dir);
        Shaders.CL_STRENGTH.set(1f);
        // Bits in the id's letter order g, s, e, b; the passes run fx, grade, edit, blur, then the blit.
        String[] letters = {"g", "s", "e", "b"};
        String[] shaders = {"grade", "fx", "edit", "blur"};
        String[] blocks = {"GradeConfig", "FxConfig", "EditConfig", "BlurConfig"};
        int[] passOrder = {1, 0, 2, 3};
        // Each mask from 1 to 15 turns on one set of tabs. Mask 0 is left out because with no tab
        // on there is no effect. For example, mask 13, binary 1101, turns on grade, edit and blur,
        // so the id is fx_geb and the passes run grade, edit, blur, then blit.
        for (int mask = 1; mask < 16; mask++) {
            // Exposure 0.5 puts the grade pass in, while 0 leaves it out, as at the defaults.
            ColorGrading.EXPOSURE.set((mask & 1) != 0 ? 0.5f : 0f);
            Shaders.setEnabled((mask & 2) != 0);
            EditMode.setEnabled((mask & 4) != 0);
            MotionBlur.setEnabled((mask & 8) != 0);
            game.run("tick");
            StringBuilder id = new StringBuilder("fx_");
            for (int i = 0; i < 4; i++) if ((mask & 1 << i) != 0) id.append(letters[i]);
            assertEquals(class_2960.method_60655("branenix", id.toString()), game.effect());

            List<class_283> passes = game.mc.render();
            List<String> expected = new ArrayList<>();
            int p = 0;
            for (int i : passOrder) {
                if ((mask & 1 << i) == 0) continue;
                expected.add("branenix:post/" + shaders[i]);
                assertEquals(Set.of(blocks[i]), passes.get(p++).uniformBuffers().keySet());
            }
            expected.add("minecraft:post/blit");
            assertEquals(expected, passes.stream().map(class_283::fragmentShader).toList());
        }
    }
}
