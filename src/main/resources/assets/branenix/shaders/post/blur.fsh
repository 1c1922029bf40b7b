#version 150

// Motion blur, as MotionBlur describes and packs it: a directional blur along the camera's turn and a zoom
// blur from moving forward, masked toward the center.

uniform sampler2D InSampler;

in vec2 texCoord;

layout(std140) uniform BlurConfig {
    vec2 Blur;          // directional blur vector, in screen fractions
    float Zoom;         // zoom blur radius
    float BlurPad;
    float Samples;
    float CenterClear;  // size of the sharp center
    float MaskSoft;     // softness of its edge
    float EdgeBoost;    // extra blur toward the corners
    float Weighting;    // 0 = box, 1 = Gaussian
    float Dither;
    float BlurPad2;
    float Frame;        // frame counter, wraps at 1024
};

out vec4 fragColor;

void main() {
    vec2 fromCenter = texCoord - 0.5;
    float r = length(fromCenter) / 0.7071;
    float mask = smoothstep(CenterClear, CenterClear + MaskSoft * (1.0 - CenterClear) + 0.0001, r);
    mask *= 1.0 + EdgeBoost * r * r;
    vec2 dir = (Blur + fromCenter * Zoom) * mask;

    int n = int(Samples);
    float noise = fract(sin(dot(gl_FragCoord.xy + Frame * 7.13, vec2(12.9898, 78.233))) * 43758.5453);
    float jitter = (noise - 0.5) * Dither;
    vec3 sum = vec3(0.0);
    float total = 0.0;
    for (int i = 0; i < 48; i++) {
        if (i >= n) break;
        float t = (float(i) + 0.5 + jitter) / float(n) - 0.5;
        float w = mix(1.0, exp(-t * t * 8.0), Weighting);
        sum += texture(InSampler, texCoord + dir * t).rgb * w;
        total += w;
    }
    fragColor = vec4(sum / total, 1.0);
}
