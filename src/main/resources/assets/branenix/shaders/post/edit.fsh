#version 150

// Edit Mode's beat-synced effects, as EditMode describes them, reading what EditPack sends. The beat clock and
// the camera springs come from EditState with the settings that shape them already applied.

uniform sampler2D InSampler;

in vec2 texCoord;

layout(std140) uniform EditConfig {
    float Time, Pulse, BeatCount, BeatRand;
    float FlashEnv, JoltX, JoltY, Roll;
    float Zoom, VelX, VelY, Speed;
    float Aspect;
    // the settings, in EditPack's order
    float Intensity, Bpm, BeatDiv;
    float BeatDecay, Flash, FlashColor, FlashChance;
    float Jolt, Stiff, Damp, RollAmount;
    float Kick, Blur, BlurLength, BlurSamples;
    float BeatBlur, ZoomPulse, Shake, Contrast;
    float Saturation, HueCycle, Vignette, Aberration;
    float RgbBeat, Glitch, Grain, Scanlines;
    float SpeedLines, EditPad0, EditPad1, EditPad2;
};

out vec4 fragColor;

const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);

float hash(vec2 p) {
    return fract(sin(dot(p, vec2(12.9898, 78.233))) * 43758.5453);
}

vec3 hueShift(vec3 c, float angle) {
    const vec3 k = vec3(0.57735);
    float ca = cos(angle);
    return c * ca + cross(k, c) * sin(angle) + k * dot(k, c) * (1.0 - ca);
}

void main() {
    float k = Intensity;

    // Camera jolt and beat shake move the picture, the spring's roll tilts it, the zoom kick and pulse scale it.
    vec2 p = (texCoord - 0.5) * vec2(Aspect, 1.0);
    p = mat2(cos(Roll), sin(Roll), -sin(Roll), cos(Roll)) * p / Zoom;
    vec2 uv = p / vec2(Aspect, 1.0) + 0.5 + vec2(JoltX, JoltY);

    // Glitch slices: on some beats, horizontal bands jump sideways.
    float band = floor(uv.y * 24.0);
    uv.x += (hash(vec2(BeatCount, band)) - 0.5) * 0.1 * Pulse * k * step(1.0 - Glitch * 0.3, hash(vec2(band, BeatCount)));

    // Chromatic aberration grows toward the edges; the RGB split hits on the beat.
    vec2 fromCenter = uv - 0.5;
    vec2 split = (fromCenter * 0.012 * Aberration + vec2(0.012 * RgbBeat * Pulse, 0.0)) * k;

    // Directional blur along the camera's motion, and a radial zoom blur that bursts on the beat.
    int n = int(BlurSamples);
    vec3 c = vec3(0.0);
    for (int i = 0; i < 32; i++) {
        if (i >= n) break;
        float t = float(i) / float(n - 1);
        vec2 s = uv + vec2(VelX, VelY) * (t - 0.5) - fromCenter * BeatBlur * Pulse * k * 0.15 * t;
        c += vec3(texture(InSampler, s + split).r, texture(InSampler, s).g, texture(InSampler, s - split).b);
    }
    c /= float(n);

    // Color pop: contrast, saturation, a hue cycle that steps on each beat, and a vignette.
    c = (c - 0.5) * (1.0 + Contrast * k) + 0.5;
    c = mix(vec3(dot(c, LUMA)), c, 1.0 + Saturation * k);
    c = hueShift(c, HueCycle * k * (BeatCount * 0.6 + Time * 0.2));
    c *= 1.0 - Vignette * k * smoothstep(0.35, 0.9, length(fromCenter * vec2(Aspect / 1.7778, 1.0)) * 1.4);

    // Flash on the beat: White, Warm, Cool, Rainbow, or a dip to Black.
    vec3 flash = FlashColor < 0.5 ? vec3(1.0) : FlashColor < 1.5 ? vec3(1.0, 0.75, 0.45)
            : FlashColor < 2.5 ? vec3(0.55, 0.75, 1.0) : FlashColor < 3.5 ? hueShift(vec3(1.0, 0.2, 0.2), BeatCount * 1.3)
            : vec3(0.0);
    c = mix(c, flash, clamp(FlashEnv * Flash * k, 0.0, 1.0));

    // Overlays: film grain, scanlines, and speed lines that streak in from the edges when the camera whips.
    c += (hash(gl_FragCoord.xy + fract(Time) * 100.0) - 0.5) * 0.25 * Grain * k;
    c *= 1.0 - Scanlines * k * 0.35 * step(0.5, fract(gl_FragCoord.y * 0.5));
    float ray = step(0.9, hash(vec2(floor(atan(fromCenter.y, fromCenter.x) * 40.0), floor(Time * 15.0))));
    c += ray * smoothstep(0.25, 0.7, length(fromCenter)) * Speed * SpeedLines * k;

    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
