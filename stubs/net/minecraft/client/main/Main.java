// Stand-in for the game's main class: creates the client (running the client entrypoints), then reads the
// player's input from standard input, one command a line, until "quit" or the end of the input.
package net.minecraft.client.main;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_1972;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_283;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_364;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_746;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        // Only a --gameDir given as the first two arguments is read, whereas the game's Main
        // parses its many options by name and in any order.
        Path gameDir = Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "");
        class_310 client = new class_310(gameDir);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // The game runs its own loop of ticks and frames from window input, but here time passes
        // only through the tick command and input arrives as lines of text.
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                command(client, line);
            } catch (RuntimeException e) {
                System.out.println("bad command '" + line.trim() + "': " + e);
            }
        }
        client.stop();
    }

    /** Runs one command of the player's input. */
    public static void command(class_310 mc, String line) {
        String[] a = line.trim().split("\\s+");
        class_746 p = mc.field_1724;
        class_638 w = mc.field_1687;
        switch (a[0]) {
            case "" -> { }
            case "key" -> key(mc, a[1].equalsIgnoreCase("escape") ? 256 : Character.toUpperCase(a[1].charAt(0)));
            case "click" -> {
                double x = Double.parseDouble(a[1]), y = Double.parseDouble(a[2]);
                if (mc.field_1755 == null) break;
                for (class_364 c : List.copyOf(mc.field_1755.children())) {
                    if (c instanceof class_339 widget && widget.isMouseOver(x, y)) {
                        // The click goes straight to the first widget under the point and skips
                        // the screen's own mouse handling, which in the game also sets focus and
                        // dragging.
                        widget.method_25348(x, y);
                        break;
                    }
                }
            }
            case "screen" -> printScreen(mc.field_1755);
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                    mc.method_1574();
                    mc.render();
                }
            }
            case "frame" -> printFrame(mc, mc.render());
            case "pos" -> {
                p.x = Double.parseDouble(a[1]);
                p.y = Double.parseDouble(a[2]);
                p.z = Double.parseDouble(a[3]);
            }
            case "look" -> {
                p.yaw = Float.parseFloat(a[1]);
                p.pitch = Float.parseFloat(a[2]);
            }
            case "velocity" -> p.velocity = new class_243(Double.parseDouble(a[1]), Double.parseDouble(a[2]),
                    Double.parseDouble(a[3]));
            case "block" -> w.setBlock(new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]),
                    Integer.parseInt(a[3])), block(a[4]).method_9564());
            case "hold" -> p.mainHand = stack(a[1]);
            case "offhand" -> p.offHand = stack(a[1]);
            case "time" -> w.method_28104().timeOfDay = Long.parseLong(a[1]);
            case "rain" -> w.rain = Float.parseFloat(a[1]);
            case "thunder" -> w.thunder = Float.parseFloat(a[1]);
            case "biome" -> w.biome = Objects.requireNonNull(class_1972.entry(a[1]), "unknown biome");
            case "dimension" -> w.dimension = a[1].equals("nether") ? class_1937.NETHER : class_1937.field_25179;
            case "options" -> {
                mc.field_1690.lines().forEach(System.out::println);
                System.out.println("hudHidden:" + mc.field_1690.field_1842);
            }
            case "particles" -> mc.field_1713.particles.forEach(System.out::println);
            default -> System.out.println("unknown command " + a[0]);
        }
    }

    /** A key press goes to the open screen, else to the key bindings. */
    private static void key(class_310 mc, int code) {
        if (mc.field_1755 != null) mc.field_1755.method_25404(code, 0, 0);
        else class_304.method_1420(new class_3675.class_306(code));
    }

    private static class_2248 block(String name) {
        return Objects.requireNonNull(class_2246.BY_NAME.get(name), "unknown block");
    }

    private static class_1799 stack(String name) {
        return name.equals("none") ? class_1799.EMPTY : new class_1799(new class_1747(block(name)));
    }

    private static void printScreen(class_437 screen) {
        if (screen == null) {
            System.out.println("screen: none");
            return;
        }
        System.out.println("screen: " + screen.getTitle().getString());
        for (class_364 c : screen.children()) {
            if (!(c instanceof class_339 w)) continue;
            String kind = w instanceof class_357 ? "slider" : w instanceof class_4185 ? "button" : "text";
            System.out.printf(Locale.ROOT, "  %s \"%s\" at %d,%d size %dx%d%n", kind, w.getMessage().getString(),
                    w.x, w.y, w.width, w.height);
        }
    }

    private static void printFrame(class_310 mc, List<class_283> passes) {
        System.out.println("effect: " + (mc.field_1773.postEffectId() == null ? "none" : mc.field_1773.postEffectId()));
        for (class_283 pass : passes) {
            System.out.println("  pass " + pass.fragmentShader());
            for (Map.Entry<String, GpuBuffer> e : pass.uniformBuffers().entrySet()) {
                StringBuilder s = new StringBuilder("    " + e.getKey() + ":");
                for (float f : e.getValue().floats()) s.append(String.format(Locale.ROOT, " %.4f", f));
                System.out.println(s);
            }
        }
    }
}
