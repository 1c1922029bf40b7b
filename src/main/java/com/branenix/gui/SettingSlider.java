/*
 * Keeps a slider and a Setting in step: the slider starts at setting.normalized(), each move
 * writes the value back with setNormalized, and the label shows the setting's label and display
 * text.
 */
package com.branenix.gui;

import com.branenix.color.Setting;

import net.minecraft.class_2561;
import net.minecraft.class_357;

/** Binds one {@link Setting} to a slider over its normalized range. */
public class SettingSlider extends class_357 {
    private final Setting setting;

    public SettingSlider(int x, int y, int width, int height, Setting setting) {
        super(x, y, width, height, class_2561.method_43473(), setting.normalized());
        this.setting = setting;
        method_25346();
    }

    @Override
    protected void method_25346() {
        // The guard covers calls made while setting is still unassigned; the constructor calls
        // this method again once setting is stored, so the first label is correct.
        if (setting == null) {
            return;
        }
        method_25355(class_2561.method_43470(setting.label + ": " + setting.display()));
    }

    @Override
    protected void method_25344() {
        // Writes the slider's current value back through setNormalized, the counterpart of the
        // normalized() value used as the starting position.
        setting.setNormalized(this.field_22753);
    }
}
