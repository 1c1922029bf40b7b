// Stand-in for the game's KeyBinding: presses of its key are counted until read.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> BY_CODE = new HashMap<>();
    private int timesPressed;

    public class_304(String translationKey, int code, String category) {
        BY_CODE.put(code, this);
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public static void method_1420(class_3675.class_306 key) {
        class_304 b = BY_CODE.get(key.code());
        if (b != null) b.timesPressed++;
    }
}
