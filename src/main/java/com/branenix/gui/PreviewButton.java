/*
 * Builds 200-wide buttons that flip a static preview flag on EditMode or MotionBlur and relabel
 * themselves to match. Every button of the same kind shares that one flag, so their labels all
 * reflect the same state.
 */
package com.branenix.gui;

import com.branenix.color.EditMode;
import com.branenix.color.MotionBlur;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

/** "Preview Motion" toggle: simulates camera movement so an effect can be seen live. */
public final class PreviewButton {
    private PreviewButton() {
    }

    /** Motion-blur preview (default kind). */
    public static class_4185 create(int x, int y) {
        // Any kind other than 2 selects motion blur, so passing 1 here picks the MotionBlur flag.
        return create(1, x, y);
    }

    /** @param kind 2 = edit mode, anything else = motion blur */
    public static class_4185 create(int kind, int x, int y) {
        // The label is rebuilt from the flag after toggling, so it shows the new state rather than
        // a cached one.
        return class_4185.method_46430(text(kind), b -> {
                    toggle(kind);
                    b.method_25355(text(kind));
                })
                .method_46434(x, y, 200, 20)
                .method_46436(class_7919.method_47407(class_2561.method_43470(
                        "Simulates camera movement so you can see the effect while this menu is open. Turns off when you close menus.")))
                .method_46431();
    }

    /**
     * get and toggle both use the same kind == 2 test, so a kind always reads the same flag it
     * writes.
     */
    private static boolean get(int kind) {
        return kind == 2 ? EditMode.preview : MotionBlur.preview;
    }

    private static void toggle(int kind) {
        if (kind == 2) {
            EditMode.preview = !EditMode.preview;
        } else {
            MotionBlur.preview = !MotionBlur.preview;
        }
    }

    private static class_2561 text(int kind) {
        return class_2561.method_43470("Preview Motion: " + (get(kind) ? "ON" : "OFF"));
    }
}
