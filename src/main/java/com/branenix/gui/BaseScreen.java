package com.branenix.gui;

import com.branenix.VisualsConfig;

import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.class_7842;

/** Shared chrome for every Visuals+ screen: a centered title and ESC-to-parent. */
public abstract class BaseScreen extends class_437 {
    /**
     * Screen that ESC and Done return to; may be null if opened from nowhere.
     */
    protected final class_437 parent;

    protected BaseScreen(class_2561 title, class_437 parent) {
        super(title);
        this.parent = parent;
    }

    /**
     * Height 9 is the text line height; the title sits 15 pixels from the top, centered.
     */
    protected void addTitle() {
        int w = field_22793.method_27525(field_22785);
        method_37063(new class_7842((field_22789 - w) / 2, 15, w, 9, field_22785, field_22793));
    }

    @Override
    public void method_25419() {
        field_22787.method_1507(parent);
    }

    @Override
    public void method_25432() {
        // Persist the settings whenever a screen is closed.
        VisualsConfig.save();
    }
}
