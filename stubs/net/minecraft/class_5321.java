// Stand-in for the game's RegistryKey: a key compared by its id.
package net.minecraft;

public record class_5321<T>(String id) {
}
