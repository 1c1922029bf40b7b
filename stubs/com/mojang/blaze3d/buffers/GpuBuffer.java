// Stand-in for the game's GpuBuffer: keeps a copy of its bytes, and closing marks it closed.
package com.mojang.blaze3d.buffers;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GpuBuffer implements AutoCloseable {
    public static final int USAGE_UNIFORM = 128;
    private final byte[] data;
    private boolean closed;

    public GpuBuffer(ByteBuffer data) {
        this.data = new byte[data.remaining()];
        data.duplicate().get(this.data);
    }

    public boolean isClosed() {
        return closed;
    }

    /** The bytes as floats, in the native order they were written in. */
    public float[] floats() {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        float[] f = new float[data.length / 4];
        for (int i = 0; i < f.length; i++) f[i] = b.getFloat();
        return f;
    }

    /**
     * Only flags the buffer; the game's buffer also frees its GPU memory.
     */
    @Override
    public void close() {
        closed = true;
    }
}
