/*
 * Turns edit mode on through the menu and checks the EditConfig block that each rendered frame
 * carries: the settings copied into it, the beat clock and pulse, and the springs that a turn, the
 * motion preview and a mode toggle move or clear. editModeOn opens the menu with V, enters the tab
 * and clicks the toggle. It then ticks once so the edit pass is part of the effect.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.branenix.color.EditMode;
import com.branenix.color.Setting;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditModeTest {
    /** Where the settings start in EditConfig's floats, after the 13 reactive ones. */
    private static final int SETTINGS = 13;

    @TempDir
    Path dir;

    private Game editModeOn() {
        Game game = new Game(dir);
        game.run("key V", "tick");
        game.click("Edit Mode");
        game.click("Edit Mode: OFF");
        game.run("tick");
        return game;
    }

    @Test
    void theEditPassHoldsTheSettingsAndABeatClockAtTheSetBpm() throws Exception {
        Game game = editModeOn();
        game.click("Master & Beat");
        // At 60% of the slider's width the speed lands on 120 BPM, the rate that the beat checks
        // below assume.
        game.click("Beat Speed", 0.6);
        assertEquals(120f, EditMode.ED_BPM.get());
        float[] a = game.frameBlock("EditConfig").floats();
        assertEquals(44, a.length);
        List<Setting> settings = EditMode.allSettings();
        // The 44 floats hold the 13 reactive values first, then each setting in allSettings order,
        // so there is room for at most 31 settings.
        for (int i = 0; i < settings.size(); i++) assertEquals(settings.get(i).get(), a[SETTINGS + i], settings.get(i).key);

        // At 120 BPM, two beats a second, 600 ms moves the clock on by 1.2 beats, so both the beat
        // count and the pulse must change.
        Thread.sleep(600);
        float[] b = game.frameBlock("EditConfig").floats();
        for (float[] f : List.of(a, b)) {
            // f[0] is read as seconds. At 3.7 s the beat is 7.4, so f[2] must be 7 and f[1] about
            // 0.6^4.25 ≈ 0.114, with the count wrapping at 1024.
            double beat = f[0] * 120 / 60.0;
            assertEquals(Math.floor(beat) % 1024, f[2]);
            // Pulse Length 50% shapes the pulse with the power 4.25.
            assertEquals(Math.pow(1 - (beat - Math.floor(beat)), 4.25), f[1], 1e-3);
        }
        assertNotEquals(a[2], b[2]);
        assertNotEquals(a[1], b[1]);
    }

    @Test
    void turningAndPreviewMoveTheSpringsAndTurningOffResetsThem() throws Exception {
        Game game = editModeOn();
        EditMode.ED_SHAKE.set(0f);
        game.frameBlock("EditConfig");
        game.run("look 15 5");
        float[] f = game.frameBlock("EditConfig").floats();
        assertTrue(f[5] != 0 && f[9] < 0 && f[10] > 0, "jolt " + f[5] + ", blur " + f[9] + " " + f[10]);

        game.click("Preview Motion");
        game.frameBlock("EditConfig");
        // The preview's made-up turn rests now and then; it moves again within seconds.
        for (int i = 0; i < 80 && (f = game.frameBlock("EditConfig").floats())[9] == 0 && f[10] == 0; i++) Thread.sleep(100);
        assertTrue(f[9] != 0 || f[10] != 0);
        game.click("Preview Motion");

        game.click("Edit Mode: ON");
        game.click("Edit Mode: OFF");
        f = game.frameBlock("EditConfig").floats();
        // Switching edit mode off and on again must zero slots 5, 6, 9 and 10.
        assertEquals(List.of(0f, 0f, 0f, 0f), List.of(f[5], f[6], f[9], f[10]));
    }
}
