// Stand-in for the game's PostEffectPass: its fragment shader and one GPU buffer per uniform block it declares.
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.util.Collections;
import java.util.Map;

public class class_283 implements AutoCloseable {
    private final String fragmentShader;
    private final Map<String, GpuBuffer> field_60123;

    public class_283(String fragmentShader, Map<String, GpuBuffer> uniformBuffers) {
        this.fragmentShader = fragmentShader;
        this.field_60123 = uniformBuffers;
    }

    public String fragmentShader() {
        return fragmentShader;
    }

    public Map<String, GpuBuffer> uniformBuffers() {
        return Collections.unmodifiableMap(field_60123);
    }

    /** Draws the pass; there is no GPU here, so drawing is binding its buffers, which they already are. */
    public void method_62255() {
    }

    @Override
    public void close() {
        field_60123.values().forEach(GpuBuffer::close);
    }
}
