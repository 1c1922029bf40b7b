/*
 * Lists each entry of Shaders.GROUPS as a tab in a two-column grid; each tab opens a
 * CategoryScreen for that group's features. A global Shaders toggle and a Reset All button sit
 * below the grid, and Done stays at the bottom. The toggle here and the toggle inside each group
 * screen both call Shaders.setEnabled, so they control the same state.
 */
package com.branenix.gui;

import com.branenix.color.Shaders;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;
import net.minecraft.class_7919;

/** Beta menu for the screen-space shaders, one tab per {@link Shaders.Group}. */
public class ShadersScreen extends BaseScreen {
    public ShadersScreen(class_437 parent) {
        super(class_2561.method_43470("Visuals+ : Shaders (Beta)"), parent);
    }

    @Override
    protected void method_25426() {
        addTitle();
        int cx = field_22789 / 2;
        class_2561 tag = class_2561.method_43470(
                "Screen-space shaders. Hover a tab to see how it works.");
        int tw = field_22793.method_27525(tag);
        method_37063(new class_7842(cx - tw / 2, 28, tw, 9, tag, this.field_22793));

        List<Shaders.Group> groups = Shaders.GROUPS;
        for (int i = 0; i < groups.size(); i++) {
            Shaders.Group group = groups.get(i);
            // Even indices go in the left column and odd ones in the right; rows start at 44 and
            // step by 24.
            int x = i % 2 == 0 ? cx - 165 : cx + 5;
            int y = 44 + (i / 2) * 24;
            method_37063(class_4185.method_46430(class_2561.method_43470(group.name()),
                            b -> field_22787.method_1507(CategoryScreen.shaderGroup(this, group)))
                    .method_46434(x, y, 160, 20)
                    .method_46436(class_7919.method_47407(
                            class_2561.method_43470(group.features().size() + " effects")))
                    .method_46431());
        }

        // Rounds the group count up to whole rows; for example, 3 groups give 2 rows, so rowY = 44
        // + 48 + 6 = 98.
        int rowY = 44 + ((groups.size() + 1) / 2) * 24 + 6;
        method_37063(class_4185.method_46430(toggleText(), b -> {
                    // Relabels from the value read after the flip, matching the toggle in
                    // CategoryScreen.
                    Shaders.setEnabled(!Shaders.isEnabled());
                    b.method_25355(toggleText());
                })
                .method_46434(cx - 165, rowY, 160, 20).method_46431());
        // Calls Shaders.resetAll, while the reset inside a group screen calls Shaders.resetGroup
        // for that group only.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset All"),
                        b -> Shaders.resetAll())
                .method_46434(cx + 5, rowY, 160, 20).method_46431());

        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    private static class_2561 toggleText() {
        return class_2561.method_43470("Shaders: " + (Shaders.isEnabled() ? "ON" : "OFF"));
    }
}
