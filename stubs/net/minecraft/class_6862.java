// Stand-in for the game's TagKey: a tag compared by its id.
package net.minecraft;

public record class_6862<T>(String id) {
}
