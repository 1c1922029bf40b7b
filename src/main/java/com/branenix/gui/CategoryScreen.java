/*
 * Lays out one category of features and routes each tab to a FeatureScreen that edits it. The
 * factory methods differ only in their data: the feature list, the optional on/off toggle wired
 * through a supplier and consumer pair, the reset action, the preview kind and the notice.
 * method_25426 reads all of these whenever it rebuilds the widgets, so any field a factory changes
 * after construction must be set before the screen is shown. The tab grid decides how far down the
 * toggle, reset and preview rows sit.
 */
package com.branenix.gui;

import com.branenix.color.ColorGrading;
import com.branenix.color.EditMode;
import com.branenix.color.Feature;
import com.branenix.color.MotionBlur;
import com.branenix.color.Renderer;
import com.branenix.color.Shaders;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7842;
import net.minecraft.class_7919;

/**
 * Shared screen for a category of features: a two-column grid of feature tabs,
 * then the category's toggle and reset, then an optional preview button. Each
 * tab opens {@link FeatureScreen} with the sliders and a hover description.
 */
public class CategoryScreen extends BaseScreen {
    private final List<Feature> features;
    private final String toggleName;            // null = no toggle row (Renderer)
    private final BooleanSupplier enabled;
    private final Consumer<Boolean> setEnabled;
    private final Runnable resetAll;
    private String resetLabel = "Reset All";
    private int previewKind = 0;                // 0 none, 1 motion, 2 edit
    private String notice = null;               // optional warning line

    /**
     * The motion flag only chooses preview kind 1 or none; editMode sets kind 2 after
     * construction.
     */
    public CategoryScreen(class_437 parent, String title, List<Feature> features,
                          String toggleName, BooleanSupplier enabled, Consumer<Boolean> setEnabled,
                          Runnable resetAll, boolean motion) {
        super(class_2561.method_43470(title), parent);
        this.features = features;
        this.toggleName = toggleName;
        this.enabled = enabled;
        this.setEnabled = setEnabled;
        this.resetAll = resetAll;
        this.previewKind = motion ? 1 : 0;
    }

    public static CategoryScreen color(class_437 parent) {
        return new CategoryScreen(parent, "Visuals+ : Color", ColorGrading.FEATURES,
                "Color Grading", ColorGrading::isEnabled, ColorGrading::setEnabled,
                ColorGrading::resetAll, false);
    }

    public static CategoryScreen motionBlur(class_437 parent) {
        return new CategoryScreen(parent, "Visuals+ : Motion Blur", MotionBlur.FEATURES,
                "Motion Blur", MotionBlur::isEnabled, MotionBlur::setEnabled,
                MotionBlur::resetAll, true);
    }

    public static CategoryScreen shaderGroup(class_437 parent, Shaders.Group group) {
        // The toggle switches all shaders; reset only clears this group.
        return new CategoryScreen(parent, "Shaders : " + group.name(), group.features(),
                "Shaders", Shaders::isEnabled,
                Shaders::setEnabled,
                () -> Shaders.resetGroup(group), false);
    }

    /**
     * previewKind and notice are set after construction, before the screen is returned, so the
     * first method_25426 call already sees them.
     */
    public static CategoryScreen editMode(class_437 parent) {
        CategoryScreen s = new CategoryScreen(parent, "Visuals+ : Edit Mode", EditMode.FEATURES,
                "Edit Mode", EditMode::isEnabled, EditMode::setEnabled,
                EditMode::resetAll, false);
        s.previewKind = 2;
        s.notice = "Warning: flashing lights. Not for photosensitive players.";
        return s;
    }

    public static CategoryScreen renderer(class_437 parent) {
        // Runs on every open of this screen, before the screen and its features are built.
        Renderer.syncFromOptions();
        CategoryScreen s = new CategoryScreen(parent, "Visuals+ : Renderer", Renderer.FEATURES,
                null, null, null, Renderer::resetAll, false);
        s.resetLabel = "Vanilla Defaults";
        return s;
    }

    @Override
    protected void method_25426() {
        addTitle();
        int cx = field_22789 / 2;
        int startY = 36;
        // A notice is drawn at y 26, and the grid moves from 36 down to 42 to leave room for it.
        if (notice != null) {
            class_2561 n = class_2561.method_43470(notice);
            int nw = this.field_22793.method_27525(n);
            method_37063(new class_7842(cx - nw / 2, 26, nw, 9, n, this.field_22793));
            startY = 42;
        }

        for (int i = 0; i < features.size(); i++) {
            Feature feature = features.get(i);
            // Tabs fill the grid row by row, left then right; for example, i = 3 gives col 1 and
            // row 1, so x = cx + 5 and y = startY + 22. The two 160-wide columns leave a 10-pixel
            // gap around cx.
            int col = i % 2, row = i / 2;
            int x = col == 0 ? cx - 165 : cx + 5;
            int y = startY + row * 22;
            method_37063(class_4185.method_46430(class_2561.method_43470(feature.name()),
                            b -> field_22787.method_1507(new FeatureScreen(this, feature)))
                    .method_46434(x, y, 160, 20)
                    .method_46436(class_7919.method_47407(class_2561.method_43470(feature.description())))
                    .method_46431());
        }

        // Rounds up so that an odd last tab still counts as a row; for example, 5 features give 3
        // rows, and without a notice rowY = 36 + 66 + 6 = 108.
        int rowsUsed = (features.size() + 1) / 2;
        int rowY = startY + rowsUsed * 22 + 6;
        if (toggleName != null) {
            // Flips whatever the supplier reports now, then re-reads it for the label, so the
            // button text follows the stored state.
            method_37063(class_4185.method_46430(toggleText(), b -> {
                        setEnabled.accept(!enabled.getAsBoolean());
                        b.method_25355(toggleText());
                    })
                    .method_46434(cx - 165, rowY, 160, 20).method_46431());
            method_37063(class_4185.method_46430(class_2561.method_43470(resetLabel),
                            b -> resetAll.run())
                    .method_46434(cx + 5, rowY, 160, 20).method_46431());
        } else {
            // This branch rebuilds the whole screen through method_41843 after resetting; the
            // reset in the toggle row does not.
            method_37063(class_4185.method_46430(class_2561.method_43470(resetLabel),
                            b -> {
                                resetAll.run();
                                method_41843();
                            })
                    .method_46434(cx - 100, rowY, 200, 20).method_46431());
        }

        // The preview button sits one row (24 pixels) below the toggle and reset row.
        if (previewKind > 0) {
            method_37063(PreviewButton.create(previewKind, cx - 100, rowY + 24));
        }
        method_37063(class_4185.method_46430(class_5244.field_24334, b -> method_25419())
                .method_46434(cx - 100, this.field_22790 - 27, 200, 20).method_46431());
    }

    /**
     * Reads enabled on every call, so the label is only valid when a toggle was supplied.
     */
    private class_2561 toggleText() {
        return class_2561.method_43470(toggleName + ": " + (enabled.getAsBoolean() ? "ON" : "OFF"));
    }
}
