// Stand-in for the game's RegistryEntry: a value with the key it is registered under.
package net.minecraft;

public record class_6880<T>(class_5321<T> key, T comp_349) {
    public boolean method_40225(class_5321<T> other) {
        return key.equals(other);
    }
}
