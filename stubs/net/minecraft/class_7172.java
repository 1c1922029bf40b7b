// Stand-in for the game's SimpleOption: a named value.
package net.minecraft;

public final class class_7172<T> {
    final String key;
    private T value;

    public class_7172(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public T method_41753() {
        return value;
    }

    /**
     * Stores any value unchecked; the game validates it and runs the option's change callback.
     */
    public void method_41748(T value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return key + ":" + value;
    }
}
