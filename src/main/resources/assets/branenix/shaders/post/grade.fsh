#version 150

// Color grading, as ColorGrading describes and packs it.

uniform sampler2D InSampler;

in vec2 texCoord;

layout(std140) uniform GradeConfig {
    float Exposure;     // EV
    float Gamma;        // sent as 2^g, so 1 leaves the midtones alone
    float Vibrance;
    float Intensity;    // 0 = untouched frame, 1 = fully graded
    float Temperature;  // -1 cool .. +1 warm
    float Tint;         // -1 green .. +1 magenta
    float ShadowSat;
    float HighlightSat;
    vec3 Lift;          // shadow offset per channel
    float Saturation;
    vec3 Gain;          // highlight offset per channel
    float GainPad;
    vec3 Mid;           // midtone offset per channel
    float MidPad;
};

out vec4 fragColor;

const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);

void main() {
    vec3 src = texture(InSampler, texCoord).rgb;
    vec3 c = src * exp2(Exposure);
    c *= vec3(1.0 + 0.2 * Temperature + 0.1 * Tint, 1.0 - 0.2 * Tint, 1.0 - 0.2 * Temperature + 0.1 * Tint);

    float l = clamp(dot(c, LUMA), 0.0, 1.0);
    c += Lift * (1.0 - smoothstep(0.0, 0.6, l));
    c *= 1.0 + Gain * smoothstep(0.4, 1.0, l);
    c += Mid * 4.0 * l * (1.0 - l);
    // Black and white stay fixed; a gamma above 1 lifts the midtones.
    c = pow(clamp(c, 0.0, 1.0), vec3(1.0 / Gamma));

    l = dot(c, LUMA);
    float sat = 1.0 + Saturation + mix(ShadowSat, HighlightSat, smoothstep(0.2, 0.8, l));
    c = mix(vec3(l), c, max(sat, 0.0));
    // Vibrance boosts muted colors most and already-intense ones least.
    float chroma = max(c.r, max(c.g, c.b)) - min(c.r, min(c.g, c.b));
    c = mix(vec3(l), c, max(1.0 + Vibrance * (1.0 - chroma), 0.0));

    fragColor = vec4(mix(src, clamp(c, 0.0, 1.0), Intensity), 1.0);
}
