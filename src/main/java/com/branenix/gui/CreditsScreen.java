/*
 * Shows a static credits page: the title, one centered line of text and a Done button that returns
 * to the parent.
 */
package com.branenix.gui;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;

public class CreditsScreen extends BaseScreen {
    public CreditsScreen(class_437 parent) {
        super(class_2561.method_43470("Credits"), parent);
    }

    @Override
    protected void method_25426() {
        addTitle();
        int cx = field_22789 / 2;
        class_2561 credit = class_2561.method_43470("Made By: PixelTinker!");
        int w = field_22793.method_27525(credit);
        // field_22790 / 2 - 4 starts the 9-pixel-high line about half its height above the
        // vertical middle, so the line is centered.
        method_37063(new class_7842(cx - w / 2, field_22790 / 2 - 4, w, 9, credit, this.field_22793));

        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 27, 200, 20).method_46431());
    }
}
