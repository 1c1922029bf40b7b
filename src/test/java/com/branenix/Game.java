package com.branenix;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;
import com.branenix.color.Shaders;
import com.branenix.mixin.GameRendererAccessor;
import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.file.Path;

import net.minecraft.class_283;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.client.main.Main;

/** The stand-in game started with the mod loaded, driven by the host's commands. */
final class Game {
    final class_310 mc;

    Game(Path gameDir) {
        // A new game starts with the mod's statics as they load; tests share one JVM.
        ColorGrading.resetAll();
        ColorGrading.setEnabled(true);
        MotionBlur.resetAll();
        MotionBlur.setEnabled(false);
        Shaders.resetAll();
        Shaders.setEnabled(false);
        EditMode.resetAll();
        EditMode.setEnabled(false);
        MotionBlur.preview = false;
        EditMode.preview = false;
        // Created last: creating the client loads the config file, whose values must overwrite
        // these resets rather than be wiped by them.
        mc = new class_310(gameDir);
    }

    void run(String... commands) {
        for (String c : commands) Main.command(mc, c);
    }

    class_339 widget(String label) {
        // Matches by prefix and takes the first in child order, so a short label can hit a longer
        // one listed earlier; no match fails the test.
        return mc.field_1755.children().stream()
                .filter(c -> c instanceof class_339 w && w.getMessage().getString().startsWith(label))
                .map(c -> (class_339) c).findFirst().orElseThrow(() -> new AssertionError("no widget " + label));
    }

    /** Clicks a widget at the fraction of its width (a slider takes the value there). */
    void click(String label, double at) {
        class_339 w = widget(label);
        // Aims 4 px inside each edge: at 0.5 on a 200 px wide widget at x 10 the click lands at x
        // 110, at mid-height.
        run("click " + (w.x + 4 + at * (w.width - 8)) + " " + (w.y + w.height / 2));
    }

    void click(String label) {
        click(label, 0.5);
    }

    class_2960 effect() {
        return ((GameRendererAccessor) mc.field_1773).branenix$getPostEffectId();
    }

    /** Renders a frame and returns the named uniform block of the pass that holds it. */
    GpuBuffer frameBlock(String block) {
        // The first pass in render order that holds the block wins.
        for (class_283 pass : mc.render()) if (pass.uniformBuffers().containsKey(block)) return pass.uniformBuffers().get(block);
        throw new AssertionError("no pass holds " + block);
    }
}
