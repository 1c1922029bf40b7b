package com.branenix.gui;

import com.branenix.color.EditMode;
import com.branenix.color.Feature;
import com.branenix.color.MotionBlur;
import com.branenix.color.Setting;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;
import net.minecraft.class_7919;

/**
 * Edits one feature on one page: a tagline, a slider per setting (hover shows
 * the feature description), an optional preview button and the bottom row.
 */
public class FeatureScreen extends BaseScreen {
    private final Feature feature;

    public FeatureScreen(class_437 parent, Feature feature) {
        super(class_2561.method_43470(feature.name()), parent);
        this.feature = feature;
    }

    @Override
    protected void method_25426() {
        addTitle();
        int cx = field_22789 / 2;

        // Fixed layout: tagline, the sliders, the preview button, then the bottom row.
        class_2561 tagline = class_2561.method_43470(feature.tagline());
        int tw = field_22793.method_27525(tagline);
        method_37063(new class_7842(cx - tw / 2, 30, tw, 9, tagline, this.field_22793));

        // Sliders start below the tagline, 24 pixels apart, with no paging; many settings would
        // run into the bottom buttons.
        int y = 50;
        for (Setting setting : feature.settings()) {
            SettingSlider slider = new SettingSlider(cx - 100, y, 200, 20, setting);
            slider.method_47400(class_7919.method_47407(class_2561.method_43470(feature.description())));
            method_37063(slider);
            y += 24;
        }

        // Preview kind comes from which category owns the feature; other features get no preview
        // button.
        if (EditMode.FEATURES.contains(feature)) {
            method_37063(PreviewButton.create(2, cx - 100, this.field_22790 - 51));
        } else if (MotionBlur.FEATURES.contains(feature)) {
            method_37063(PreviewButton.create(cx - 100, this.field_22790 - 51));
        }

        // Only resets this feature's settings, not the whole category.
        method_37063(class_4185.method_46430(class_2561.method_43470("Reset"), b -> {
                    for (Setting s : feature.settings()) {
                        s.reset();
                    }
                    method_41843(); // rebuild so the sliders show their defaults
                })
                .method_46434(cx - 100, this.field_22790 - 27, 98, 20).method_46431());

        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx + 2, this.field_22790 - 27, 98, 20).method_46431());
    }
}
