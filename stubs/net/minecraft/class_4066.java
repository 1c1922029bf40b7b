// Stand-in for the game's ParticlesMode.
package net.minecraft;

public enum class_4066 { ALL, DECREASED, MINIMAL }
