// Stand-in for the game's GameOptions: the options the mod reads and sets, with the game's defaults, saved
// to options.txt in the game directory.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class class_315 {
    private final Path file;
    private final List<class_7172<?>> all = new ArrayList<>();
    private final class_7172<Integer> fov = add("fov", 70);
    private final class_7172<class_4066> particles = add("particles", class_4066.ALL);
    private final class_7172<Boolean> bobView = add("bobView", true);
    private final class_7172<Double> fovEffectScale = add("fovEffectScale", 1.0);
    private final class_7172<Double> screenEffectScale = add("screenEffectScale", 1.0);
    private final class_7172<Double> damageTiltStrength = add("damageTiltStrength", 1.0);
    private final class_7172<class_4063> cloudRenderMode = add("renderClouds", class_4063.FANCY);
    private final class_7172<Boolean> entityShadows = add("entityShadows", true);
    private final class_7172<Double> entityDistanceScaling = add("entityDistanceScaling", 1.0);
    private final class_7172<Integer> viewDistance = add("renderDistance", 12);
    public boolean field_1842;

    public class_315(Path gameDir) {
        this.file = gameDir.resolve("options.txt");
    }

    private <T> class_7172<T> add(String key, T value) {
        class_7172<T> o = new class_7172<>(key, value);
        all.add(o);
        return o;
    }

    public class_7172<Integer> method_41808() {
        return fov;
    }

    public class_7172<class_4066> method_42475() {
        return particles;
    }

    public class_7172<Boolean> method_42448() {
        return bobView;
    }

    public class_7172<Double> method_42454() {
        return fovEffectScale;
    }

    public class_7172<Double> method_42453() {
        return screenEffectScale;
    }

    public class_7172<Double> method_48974() {
        return damageTiltStrength;
    }

    public class_7172<class_4063> method_42528() {
        return cloudRenderMode;
    }

    public class_7172<Boolean> method_42435() {
        return entityShadows;
    }

    public class_7172<Double> method_42517() {
        return entityDistanceScaling;
    }

    public int method_38521() {
        // Returns the option itself; the game also caps it by the server's view distance when one
        // is set.
        return viewDistance.method_41753();
    }

    /** One "key:value" line an option; the HUD flag is not saved, as in the game. */
    public List<String> lines() {
        return all.stream().map(Object::toString).toList();
    }

    public void method_1640() {
        // A failed write throws here, where the game logs it and goes on.
        try {
            // Only the options listed above are written, replacing the whole file.
            Files.write(file, lines());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
