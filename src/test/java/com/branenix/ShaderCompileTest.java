/*
 * Compiles each .fsh file in the post shader resources as a fragment stage with glslangValidator
 * and fails on any nonzero exit, showing the tool's output. The test is skipped when the tool is
 * not found on PATH.
 */
package com.branenix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

class ShaderCompileTest {
    @Test
    void everyPostShaderCompiles() throws Exception {
        assumeTrue(Stream.of(System.getenv("PATH").split(":")).anyMatch(d -> Files.isExecutable(Path.of(d, "glslangValidator"))),
                "glslangValidator (Debian's glslang-tools) is not installed");
        List<Path> shaders;
        try (Stream<Path> s = Files.list(Path.of("src/main/resources/assets/branenix/shaders/post"))) {
            shaders = s.filter(p -> p.toString().endsWith(".fsh")).toList();
        }
        assertFalse(shaders.isEmpty());
        for (Path shader : shaders) {
            Process p = new ProcessBuilder("glslangValidator", "-S", "frag", shader.toString()).redirectErrorStream(true).start();
            // Output is read to its end before waitFor, with errors merged into it, so a full pipe
            // cannot stall the tool.
            String out = new String(p.getInputStream().readAllBytes());
            assertEquals(0, p.waitFor(), out);
        }
    }
}
