// Stand-in for the game's Biome: only its temperature.
package net.minecraft;

public record class_1959(float temperature) {
    public float method_8712() {
        return temperature;
    }
}
