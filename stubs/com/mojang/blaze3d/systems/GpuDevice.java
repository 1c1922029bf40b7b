// Stand-in for the game's GpuDevice: creates buffers.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.buffers.GpuBuffer;

import java.nio.ByteBuffer;
import java.util.function.Supplier;

public class GpuDevice {
    public GpuBuffer createBuffer(Supplier<String> label, int usage, ByteBuffer data) {
        // Label and usage are ignored here, unlike in the game's device.
        return new GpuBuffer(data);
    }
}
