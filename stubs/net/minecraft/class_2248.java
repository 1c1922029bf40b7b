// Stand-in for the game's Block: a name, its luminance, map color and tags, and one default state.
package net.minecraft;

import java.util.Set;

public class class_2248 {
    final String name;
    final int luminance;
    final class_3620 mapColor;
    final Set<class_6862<?>> tags;
    private final class_2680 defaultState = new class_2680(this);

    public class_2248(String name, int luminance, int mapColor, Set<class_6862<?>> tags) {
        this.name = name;
        this.luminance = luminance;
        this.mapColor = new class_3620(mapColor);
        this.tags = tags;
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
