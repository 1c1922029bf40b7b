package com.branenix.color;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

/**
 * CPU mirror for one GPU uniform block. {@link #get()} re-packs + re-uploads
 * only when its settings version changed, otherwise it returns the same buffer.
 * Blocks without a version supplier are rebuilt on every call.
 */
public final class LiveBuffer {

    /**
     * Each size must match the std140 layout of the named shader block and must be at least the
     * number of bytes its packer writes.
     */
    public static final LiveBuffer GRADE = new LiveBuffer(
            "GradeConfig", 80, ColorGrading::version, ColorGrading::pack);
    public static final LiveBuffer BLUR = new LiveBuffer(
            "BlurConfig", 48, null, MotionBlur::pack);
    public static final LiveBuffer FX = new LiveBuffer(
            "FxConfig", FxPack.SIZE, null, FxPack::pack);
    public static final LiveBuffer EDIT = new LiveBuffer(
            "EditConfig", EditPack.SIZE, null, EditPack::pack);

    public static final List<LiveBuffer> ALL = List.of(GRADE, BLUR, FX, EDIT);

    private final String block;
    private final int size;
    private final IntSupplier version; // null = rebuild on every get()
    private final Consumer<ByteBuffer> packer;
    private GpuBuffer current;
    /**
     * -1 together with current == null makes sure the first get() builds a buffer.
     */
    private int builtVersion = -1;

    private LiveBuffer(String block, int size, IntSupplier version, Consumer<ByteBuffer> packer) {
        this.block = block;
        this.size = size;
        this.version = version;
        this.packer = packer;
    }

    public String block() {
        return block;
    }

    public GpuBuffer get() {
        int v = version == null ? -1 : version.getAsInt();
        // Each rebuild creates a new GPU buffer and only replaces the reference. Freeing the old
        // one is left to the caller, and forget() is how it tells this class.
        if (current == null || version == null || builtVersion != v) {
            // Native byte order, as the GPU expects. flip() then limits the upload to the bytes
            // the packer wrote.
            ByteBuffer data = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
            packer.accept(data);
            data.flip();
            String label = "Visuals+ " + block;
            current = RenderSystem.getDevice().createBuffer(
                    () -> label, GpuBuffer.USAGE_UNIFORM, data);
            builtVersion = v;
        }
        return current;
    }

    /** Drop a closed buffer so get() rebuilds it. */
    public void forget(GpuBuffer closed) {
        if (closed == current) current = null;
    }
}
