/*
 * Walks the menu that V opens: the root's buttons in order, each tab's title and a widget only
 * that tab shows, and the return to the same root screen by Done or by Escape. A second test
 * checks that closing a settings screen writes config/branenix.json, and that closing every screen
 * turns off both motion previews.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;
import com.branenix.color.Renderer;
import com.branenix.gui.BraneNixScreen;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    @TempDir
    Path dir;

    @Test
    void theKeyOpensTheRootMenuAndEachTabReturnsToIt() {
        Game game = new Game(dir);
        game.run("key V", "tick");
        class_437 root = game.mc.field_1755;
        assertInstanceOf(BraneNixScreen.class, root);
        assertEquals(List.of("Color", "Motion Blur", "Shaders (Beta)", "Renderer", "Edit Mode", "Credits", "Done"),
                root.children().stream().filter(c -> c instanceof class_4185)
                        .map(c -> ((class_4185) c).getMessage().getString()).toList());

        // With this option off before the Renderer tab opens, the tab must show Renderer.VIEW_BOB
        // as 0.
        game.mc.field_1690.method_42448().method_41748(false);
        boolean done = false;
        for (String tab : List.of("Color", "Motion Blur", "Shaders (Beta)", "Renderer", "Edit Mode", "Credits")) {
            game.click(tab);
            assertEquals(tab.equals("Credits") ? "Credits" : "Visuals+ : " + tab,
                    game.mc.field_1755.getTitle().getString());
            if (tab.equals("Renderer")) assertEquals(0f, Renderer.VIEW_BOB.get());
            if (tab.equals("Edit Mode")) game.widget("Warning: flashing lights");
            if (tab.equals("Credits")) game.widget("Made By");
            // Done and Escape both go back to the parent.
            if (done = !done) game.click("Done");
            else game.run("key escape");
            assertSame(root, game.mc.field_1755);
        }
        // Escape on the root menu closes it, leaving no screen open.
        game.run("key escape");
        assertNull(game.mc.field_1755);
    }

    @Test
    void closingSavesAndClosingEveryScreenEndsThePreviews() throws Exception {
        Game game = new Game(dir);
        game.run("key V", "tick");
        game.click("Color");
        game.click("Exposure");
        // Clicking Exposure first brings up the Exposure: slider. At 75% of its width the slider
        // sets exposure to 1, and the escape then saves that value to the file.
        game.click("Exposure:", 0.75);
        game.run("key escape");
        assertEquals(1f, JsonParser.parseString(Files.readString(dir.resolve("config/branenix.json")))
                .getAsJsonObject().get("exposure").getAsFloat());
        assertEquals(1f, ColorGrading.EXPOSURE.get());

        // A second escape returns to the root menu, where the Motion Blur tab is.
        game.run("key escape");
        game.click("Motion Blur");
        game.click("Preview Motion");
        game.run("key escape");
        game.click("Edit Mode");
        game.click("Preview Motion");
        game.run("tick");
        assertTrue(MotionBlur.preview && EditMode.preview);
        // Two escapes leave the Edit Mode tab and then the root menu, closing every screen, so
        // both previews must have ended.
        game.run("key escape", "key escape", "tick");
        assertFalse(MotionBlur.preview || EditMode.preview);
    }
}
