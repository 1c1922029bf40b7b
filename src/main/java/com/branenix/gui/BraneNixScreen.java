/*
 * Builds the top-level Visuals+ menu: six centered buttons that each open a category screen, plus
 * a Done button pinned near the bottom. Each sub-screen receives this screen as its parent, so
 * closing it returns here through BaseScreen's close handling, which also saves the config.
 */
package com.branenix.gui;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class BraneNixScreen extends BaseScreen {
    public BraneNixScreen(class_437 parent) {
        super(class_2561.method_43470("Visuals+"), parent);
    }

    @Override
    protected void method_25426() {
        addTitle();
        // Each button spans cx - 100 to cx + 100, so it is centered. Rows step by 24 from y 50 (a
        // 20-pixel button plus a 4-pixel gap), so the sixth button starts at 170.
        int cx = field_22789 / 2;

        method_37063(class_4185.method_46430(class_2561.method_43470("Color"),
                        b -> field_22787.method_1507(CategoryScreen.color(this)))
                .method_46434(cx - 100, 50, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Motion Blur"),
                        b -> field_22787.method_1507(CategoryScreen.motionBlur(this)))
                .method_46434(cx - 100, 74, 200, 20).method_46431());
        // Shaders opens ShadersScreen rather than a CategoryScreen, because that screen first
        // lists shader groups, and each group then opens its own CategoryScreen.
        method_37063(class_4185.method_46430(class_2561.method_43470("Shaders (Beta)"),
                        b -> field_22787.method_1507(new ShadersScreen(this)))
                .method_46434(cx - 100, 98, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Renderer"),
                        b -> field_22787.method_1507(CategoryScreen.renderer(this)))
                .method_46434(cx - 100, 122, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Edit Mode"),
                        b -> field_22787.method_1507(CategoryScreen.editMode(this)))
                .method_46434(cx - 100, 146, 200, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Credits"),
                        b -> field_22787.method_1507(new CreditsScreen(this)))
                .method_46434(cx - 100, 170, 200, 20).method_46431());

        // The Done button is placed relative to field_22790, the screen height, so it stays 27
        // pixels above the bottom edge at any window size.
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 27, 200, 20).method_46431());
    }
}
