// Stand-in for the game's MinecraftClient: the game's state, screens, ticks and frames. Creating one starts
// the game as the start describes it and runs the client entrypoints.
package net.minecraft;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    public static final double REACH = 4.5;
    private static class_310 instance;

    public class_638 field_1687 = new class_638();
    public class_315 field_1690;
    public class_702 field_1713 = new class_702();
    public class_746 field_1724 = new class_746(field_1687);
    public class_437 field_1755;
    public class_239 field_1765;
    public class_757 field_1773 = new class_757();
    public final class_327 textRenderer = new class_327();
    private final class_1041 window = new class_1041(854, 480);
    private final class_9779 renderTickCounter = new class_9779();

    public class_310(Path gameDir) {
        instance = this;
        field_1690 = new class_315(gameDir);
        ClientTickEvents.END_CLIENT_TICK.clear();
        ClientLifecycleEvents.CLIENT_STOPPING.clear();
        // Unlike the game, this clears both events' listeners and runs the client entrypoints.
        FabricLoader.getInstance().runClientEntrypoints(gameDir);
    }

    public static class_310 method_1551() {
        return instance;
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // Fixed at 427 by 240, where the game uses the window's scaled size.
        if (screen != null) screen.method_25423(this, 427, 240);
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_61966() {
        return renderTickCounter;
    }

    public void method_1574() {
        field_1713.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** One frame: the crosshair target along the look, then the post effect. */
    public List<class_283> render() {
        class_243 eye = field_1724.method_5836(1f);
        class_243 look = field_1724.method_5720();
        class_2338.class_2339 p = new class_2338.class_2339();
        field_1765 = new class_239(class_239.class_240.field_1333, eye);
        // Stepping 0.05 blocks, so the hit point may lie inside the block, unlike the game's exact
        // raycast.
        for (double d = 0; d <= REACH; d += 0.05) {
            class_243 at = new class_243(eye.field_1352 + look.field_1352 * d, eye.field_1351 + look.field_1351 * d,
                    eye.field_1350 + look.field_1350 * d);
            if (!field_1687.method_8320(p.method_10102(at.field_1352, at.field_1351, at.field_1350)).isAir()) {
                field_1765 = new class_239(class_239.class_240.field_1332, at);
                break;
            }
        }
        return field_1773.render();
    }

    /** Closing the game: CLIENT_STOPPING, then the loaded post effects are closed. */
    public void stop() {
        ClientLifecycleEvents.CLIENT_STOPPING.invoker().onClientStopping(this);
        field_1773.close();
    }
}
