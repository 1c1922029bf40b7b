/*
 * Starts the game with a prepared config file or none and checks what loading applies, what
 * stopping writes, which post effect each tick picks, and how the Renderer tab mirrors the game
 * options. startWithConfig writes config/branenix.json before the Game is built, because the file
 * is read while the game starts.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;
import com.branenix.color.Renderer;
import com.branenix.color.Setting;
import com.branenix.color.Shaders;
import com.branenix.gui.CategoryScreen;
import com.branenix.mixin.GameRendererAccessor;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_4066;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path dir;

    private Game startWithConfig(String json) throws Exception {
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/branenix.json"), json);
        return new Game(dir);
    }

    @Test
    void configIsAppliedOnLoadAndEveryTabIsWrittenOnStop() throws Exception {
        // Only the plain enabled key is given here, so it decides the color tab.
        Game game = startWithConfig("{\"exposure\": 0.5, \"motion_enabled\": true, \"enabled\": false}");
        assertEquals(0.5f, ColorGrading.EXPOSURE.get());
        assertTrue(MotionBlur.isEnabled());
        assertFalse(ColorGrading.isEnabled());

        // Stopping writes every tab's enable flag and each setting, including those still at their
        // defaults.
        game.mc.stop();
        JsonObject saved = JsonParser.parseString(Files.readString(dir.resolve("config/branenix.json"))).getAsJsonObject();
        for (String k : List.of("color_enabled", "motion_enabled", "shaders_enabled", "edit_enabled")) assertTrue(saved.has(k), k);
        for (List<Setting> tab : List.of(ColorGrading.allSettings(), MotionBlur.allSettings(), Shaders.allSettings(),
                EditMode.allSettings())) {
            for (Setting s : tab) assertEquals(s.get(), saved.get(s.key).getAsFloat(), s.key);
        }
        assertFalse(saved.get("color_enabled").getAsBoolean());
        assertEquals(0.5f, saved.get("exposure").getAsFloat());
    }

    @Test
    void colorEnabledWinsOverThePlainKey() throws Exception {
        // With both keys present, color_enabled decides.
        startWithConfig("{\"color_enabled\": false, \"enabled\": true}");
        assertFalse(ColorGrading.isEnabled());
    }

    @Test
    void aFileThatIsNotAnObjectChangesNothing() throws Exception {
        // A top-level array is ignored as a whole, so the defaults stay: exposure 0, motion blur
        // off, color grading on.
        startWithConfig("[{\"exposure\": 0.5, \"motion_enabled\": true}]");
        assertEquals(0f, ColorGrading.EXPOSURE.get());
        assertFalse(MotionBlur.isEnabled());
        assertTrue(ColorGrading.isEnabled());
    }

    @Test
    void theTickSelectsOurPassAndLeavesOthersAlone() {
        Game game = new Game(dir);
        game.run("tick");
        // At the defaults no tab needs a pass, so no effect is set.
        assertNull(game.effect());

        ColorGrading.EXPOSURE.set(0.5f);
        game.run("tick");
        assertEquals(class_2960.method_60655("branenix", "fx_g"), game.effect());
        MotionBlur.setEnabled(true);
        game.run("tick");
        // Letters follow the tabs in use: grade alone gives fx_g, and grade with blur gives fx_gb.
        assertEquals(class_2960.method_60655("branenix", "fx_gb"), game.effect());

        ColorGrading.resetAll();
        MotionBlur.setEnabled(false);
        game.run("tick");
        // Once nothing is active again, the tick clears its own effect.
        assertNull(game.effect());

        // An effect from outside the mod is kept: the tick neither replaces it when grading turns
        // on nor clears it when grading is reset.
        class_2960 other = class_2960.method_60655("minecraft", "creeper");
        ((GameRendererAccessor) game.mc.field_1773).branenix$setPostEffect(other);
        ColorGrading.EXPOSURE.set(0.5f);
        game.run("tick");
        assertEquals(other, game.effect());
        ColorGrading.resetAll();
        game.run("tick");
        assertEquals(other, game.effect());
    }

    @Test
    void rendererTabMirrorsPushesAndResetsTheGameOptions() throws Exception {
        Game game = new Game(dir);
        // The options are set before the tab opens, so the tab must show them from the start.
        game.mc.field_1690.method_42475().method_41748(class_4066.DECREASED);
        game.mc.field_1690.method_42448().method_41748(false);
        // Opened directly, with a null parent, rather than through the V menu.
        game.mc.method_1507(CategoryScreen.renderer(null));
        game.click("Particles");
        assertEquals("Particles: Decreased", game.widget("Particles:").getMessage().getString());

        // At the slider's right end the option becomes MINIMAL, and after a tick options.txt holds
        // particles:MINIMAL.
        game.click("Particles:", 1.0);
        game.run("tick");
        assertEquals(class_4066.MINIMAL, game.mc.field_1690.method_42475().method_41753());
        assertTrue(Files.readAllLines(dir.resolve("options.txt")).contains("particles:MINIMAL"));

        game.run("key escape");
        // Vanilla Defaults sets particles back to ALL, the other option back to true, and VIEW_BOB
        // to 1.
        game.click("Vanilla Defaults");
        game.run("tick");
        assertEquals(class_4066.ALL, game.mc.field_1690.method_42475().method_41753());
        assertTrue(game.mc.field_1690.method_42448().method_41753());
        assertEquals(1f, Renderer.VIEW_BOB.get());
    }
}
