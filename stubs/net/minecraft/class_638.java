// Stand-in for the game's ClientWorld and its level properties (the time of day).
package net.minecraft;

public class class_638 extends class_1937 {
    private final class_5271 properties = new class_5271();

    public class_5271 method_28104() {
        return properties;
    }

    public static final class class_5271 {
        public long timeOfDay = 6000;

        public long method_217() {
            return timeOfDay;
        }
    }
}
