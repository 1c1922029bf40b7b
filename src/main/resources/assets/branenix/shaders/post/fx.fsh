#version 150

// The Shaders tab's screen-space effects, each the approximation that its description in Shaders names,
// reading what FxPack sends.

uniform sampler2D InSampler;
uniform sampler2D DepthSampler;

in vec2 texCoord;
in vec2 oneTexel;

layout(std140) uniform FxConfig {
    float CamX, CamY, CamZ, Time;
    float FwdX, FwdY, FwdZ, RightX;
    float RightY, RightZ, UpX, UpY;
    float UpZ, TanH, TanV, Near;
    float Far, SunX, SunY, SunZ;
    float Daylight, Night, SunUvX, SunUvY;
    float SunFacing, Wet, WindX, WindZ;
    float Underwater, UwDepth, AuroraBiome, Rain;
    float Thunder, Swamp, FocusDist, SkyExposure;
    // the settings, in FxPack's order
    float ClStrength, ClRadius, ClSat;
    float ShStrength, ShRadius, ShSoft;
    float GrStrength, GrLength, GrSamples;
    float HhStrength, HhRadius, HhFlicker;
    float SssStrength, SssTight, SssWarm;
    float VfDensity, VfHeight, VfFalloff, VfSwamp, VfBright;
    float CldStrength, CldCoverage, CldHeight, CldSpeed, CldWeather;
    float WetStrength, WetPuddles, WetGloss, WetForce;
    float RrStrength, RrDensity, RrScale, RrSpeed;
    float AuStrength, AuSpeed, AuColor, AuAlways;
    float WrReflect, WrRefract, WrUnder;
    float WvStrength, WvSpeed, WvScale;
    float UmStrength, UmDark, UmRange, UmTint;
    float LvGlow, LvRadius, LvFlow, LvSpeed;
    float WgStrength, WgSpeed, WgScale;
    float PomStrength, PomDepth, PomShadow;
    float CelOutline, CelThick, CelThresh, CelBands;
    float WpAmount, WpWind, WpDir, WpGust, WpType;
    float DofStrength, DofRange, DofFar, DofNear;
    float DofAuto, DofFocus, DofSpeed;
    float AdvDebug, AdvDepth;
    float FxPad;
    vec4 LightPos[8];   // xyz, radius; slots 0-5 scanned block lights, 6-7 held lights
    vec4 LightCol[8];   // rgb, strength (0 = unused)
};

out vec4 fragColor;

const vec3 LUMA = vec3(0.2126, 0.7152, 0.0722);

float hash(vec2 p) {
    return fract(sin(dot(p, vec2(127.1, 311.7))) * 43758.5453);
}

float noise(vec2 p) {
    vec2 i = floor(p);
    vec2 f = fract(p);
    f = f * f * (3.0 - 2.0 * f);
    return mix(mix(hash(i), hash(i + vec2(1.0, 0.0)), f.x), mix(hash(i + vec2(0.0, 1.0)), hash(i + vec2(1.0)), f.x), f.y);
}

// Depth Mode: 0 standard OpenGL depth, 1 depth already in 0..1, 2 reversed depth.
float rawDepth(vec2 uv) {
    return texture(DepthSampler, uv).r;
}

bool isSky(float d) {
    return AdvDepth > 1.5 ? d <= 0.00001 : d >= 0.99999;
}

float linearDepth(float d) {
    if (AdvDepth > 1.5) return Near / max(d, 0.000001);
    if (AdvDepth > 0.5) return Near * Far / (Far - d * (Far - Near));
    float z = d * 2.0 - 1.0;
    return 2.0 * Near * Far / (Far + Near - z * (Far - Near));
}

// The ray through a point of the screen, scaled so that its forward part is 1 (one unit of view depth).
vec3 ray(vec2 uv) {
    vec2 n = uv * 2.0 - 1.0;
    return vec3(FwdX, FwdY, FwdZ) + vec3(RightX, RightY, RightZ) * n.x * TanH + vec3(UpX, UpY, UpZ) * n.y * TanV;
}

vec3 skyColor(vec3 dir) {
    return mix(vec3(0.02, 0.03, 0.07), mix(vec3(0.75, 0.85, 1.0), vec3(0.35, 0.55, 0.95), max(dir.y, 0.0)), Daylight);
}

void main() {
    vec3 cam = vec3(CamX, CamY, CamZ);
    vec3 sun = vec3(SunX, SunY, SunZ);
    vec3 dir = ray(texCoord);
    vec3 view = normalize(dir);
    float d0 = rawDepth(texCoord);
    bool sky = isSky(d0);
    float dist = sky ? Far : linearDepth(d0);
    vec3 pos = cam + dir * dist;
    vec3 normal = normalize(cross(dFdx(pos), dFdy(pos)));
    normal *= -sign(dot(normal, view));
    bool up = !sky && normal.y > 0.7;
    vec3 base = texture(InSampler, texCoord).rgb;
    bool water = up && base.b > base.r * 1.3 && base.b > base.g;
    bool lava = base.r > 0.8 && base.g > 0.2 && base.g < 0.65 && base.b < 0.25;
    bool foliage = !sky && base.g > base.r * 1.1 && base.g > base.b * 1.1;
    vec2 wind = vec2(WindX, WindZ);

    // Screen-space offsets: underwater wobble, waves and refraction on water, lava flow, vegetation sway, parallax.
    vec2 uv = texCoord;
    uv += vec2(sin(texCoord.y * 40.0 + Time * 3.0), cos(texCoord.x * 30.0 + Time * 2.0)) * 0.004 * WrUnder * Underwater;
    if (water) {
        float w = sin(dot(pos.xz, vec2(1.3, 0.7)) / WvScale + Time * 2.0 * WvSpeed);
        uv += vec2(w, cos(pos.x / WvScale - Time * 1.7 * WvSpeed)) * oneTexel * 4.0 * WvStrength;
        uv += (vec2(noise(pos.xz * 2.0 + Time), noise(pos.zx * 2.0 - Time)) - 0.5) * 0.01 * WrRefract;
    }
    if (lava) uv += (vec2(noise(pos.xz * 0.8 + Time * 0.3 * LvSpeed), noise(pos.zx * 0.8 - Time * 0.2 * LvSpeed)) - 0.5) * 0.01 * LvFlow;
    if (foliage) uv += (wind + 0.3) * sin(Time * 2.0 * WgSpeed + dot(pos.xz, vec2(0.7, 0.4)) / WgScale) * oneTexel * 2.0 * WgStrength;
    float height = dot(base, LUMA);
    if (!sky && dist < 16.0) uv -= view.xy * (height - 0.5) * 0.004 * PomDepth * PomStrength;
    vec3 c = texture(InSampler, uv).rgb;

    // Depth of field: a disc blur whose size grows with the distance from the focus.
    float coc = clamp(abs(dist - FocusDist) / (FocusDist * DofRange * 2.0 + 0.001), 0.0, 1.0)
            * (dist > FocusDist ? DofFar : DofNear) * DofStrength;
    if (coc > 0.01) {
        vec3 sum = c;
        for (int i = 0; i < 12; i++) {
            float a = float(i) * 2.39996;
            sum += texture(InSampler, uv + vec2(cos(a), sin(a)) * sqrt(float(i + 1) / 12.0) * coc * 0.012).rgb;
        }
        c = sum / 13.0;
    }

    if (!sky) {
        // Relief shading and cavity shadows of parallax mapping.
        if (dist < 16.0) c *= 1.0 - PomStrength * PomShadow * (1.0 - height) * 0.4;

        // Contact shadow: closer neighbours within reach occlude, fading with distance by the softness.
        float occlusion = 0.0;
        float reach = ShRadius / (dist * TanV) * 0.5;
        for (int i = 0; i < 8; i++) {
            float a = float(i) * 0.785398;
            float nd = linearDepth(rawDepth(uv + vec2(cos(a), sin(a)) * reach * (0.3 + 0.7 * hash(uv + float(i)))));
            occlusion += (1.0 - smoothstep(0.0, ShRadius * (0.2 + ShSoft), dist - nd)) * step(0.02, dist - nd);
        }
        c *= 1.0 - ShStrength * 0.5 * occlusion / 8.0;

        // Colored block lights and held lights, as point lights with no occlusion.
        vec3 light = vec3(0.0);
        for (int i = 0; i < 8; i++) {
            if (LightCol[i].w <= 0.0 || (i < 6 ? ClStrength : HhStrength) <= 0.0) continue;
            float r = max(LightPos[i].w, 0.001);
            float fall = 1.0 - smoothstep(0.0, r, distance(pos, LightPos[i].xyz));
            light += LightCol[i].rgb * LightCol[i].w * fall * fall;
        }
        c += c * light;

        // Subsurface scattering: foliage green and ice blue glow when backlit by the sun.
        bool ice = base.b > base.r && base.g > base.r && base.b > 0.6;
        if (foliage || ice) {
            float back = pow(max(dot(view, sun), 0.0), SssTight) * Daylight;
            c += mix(c, vec3(1.0, 0.8, 0.5), SssWarm) * back * SssStrength * 0.6;
        }

        // Lava glow: a bloom gathered from the bright orange around.
        float glow = 0.0;
        for (int i = 0; i < 8; i++) {
            float a = float(i) * 0.785398;
            vec3 s = texture(InSampler, uv + vec2(cos(a), sin(a)) * (0.005 + 0.03 * LvRadius)).rgb;
            glow += float(s.r > 0.8 && s.g > 0.2 && s.g < 0.65 && s.b < 0.25);
        }
        c += vec3(1.0, 0.45, 0.1) * (glow / 8.0 + (lava ? 0.5 : 0.0)) * LvGlow * 0.5;

        // Wetness: upward surfaces darken and reflect the sky, with puddles.
        float wet = max(Wet, WetForce) * WetStrength;
        if (up && wet > 0.0) {
            float puddle = smoothstep(1.0 - WetPuddles, 1.05 - WetPuddles, noise(pos.xz * 0.35));
            float fresnel = pow(1.0 - max(dot(normal, -view), 0.0), 3.0);
            c *= 1.0 - 0.3 * wet;
            c = mix(c, skyColor(reflect(view, normal)), wet * (WetGloss * fresnel * 0.6 + puddle * 0.4));
        }

        // Rain ripples: rings that grow and fade in cells on water and puddles.
        float rain = max(Rain, WetForce);
        if (up && (water || wet > 0.0) && rain > 0.0) {
            vec2 p = pos.xz * RrDensity * 3.0;
            vec2 cell = floor(p);
            float phase = fract(Time * RrSpeed + hash(cell));
            float ring = abs(length(fract(p) - 0.5) - phase * 0.5 * RrScale);
            c += vec3(0.25) * (1.0 - smoothstep(0.0, 0.04, ring)) * (1.0 - phase) * rain * RrStrength;
        }

        // Water: the sky by Fresnel and a sun glint.
        if (water) {
            vec3 r = reflect(view, normal);
            float fresnel = 0.02 + 0.98 * pow(1.0 - max(dot(normal, -view), 0.0), 5.0);
            c = mix(c, skyColor(r) + pow(max(dot(r, sun), 0.0), 200.0) * Daylight, fresnel * WrReflect);
        }
    } else {
        // Clouds: three noise layers on planes above the camera that drift with the wind and thicken in rain.
        if (view.y > 0.0) {
            float weather = (Rain + Thunder) * 0.5 * CldWeather;
            float cover = 0.0;
            for (int i = 0; i < 3; i++) {
                vec2 p = cam.xz + view.xz * (CldHeight + float(i) * 40.0 - CamY) / view.y;
                p += wind * Time * 4.0 * CldSpeed + float(i) * 37.0;
                float n = noise(p / (60.0 + float(i) * 30.0)) * 0.6 + noise(p / 17.0) * 0.4;
                cover = max(cover, smoothstep(1.0 - CldCoverage - weather * 0.4, 1.1 - CldCoverage, n));
            }
            vec3 cloud = mix(vec3(0.08), vec3(1.0), Daylight * 0.9 + 0.05) * (1.0 - 0.6 * weather);
            c = mix(c, cloud, cover * CldStrength * smoothstep(0.0, 0.15, view.y));
        }

        // Northern lights: curtains across the night sky in cold biomes, or everywhere when asked.
        float aurora = AuStrength * Night * max(AuroraBiome, AuAlways) * SkyExposure;
        if (aurora > 0.0 && view.y > 0.05) {
            vec2 p = view.xz / view.y;
            float curtain = pow(noise(vec2(p.x * 3.0 + Time * 0.1 * AuSpeed, p.y * 0.5)), 3.0)
                    * smoothstep(0.05, 0.4, view.y);
            vec3 tint = mix(vec3(0.1, 1.0, 0.4), vec3(0.6, 0.2, 1.0), AuColor * (0.5 + 0.5 * sin(p.x + Time * 0.2 * AuSpeed)));
            c += tint * curtain * aurora;
        }
    }

    // God rays: march toward the sun on the screen, gathering open sky.
    if (SunFacing > 0.0 && GrStrength > 0.0) {
        vec2 stride = (vec2(SunUvX, SunUvY) - texCoord) * GrLength / GrSamples;
        vec2 p = texCoord;
        float rays = 0.0;
        float decay = 1.0;
        for (int i = 0; i < 48; i++) {
            if (float(i) >= GrSamples) break;
            p += stride;
            rays += float(isSky(rawDepth(p))) * decay;
            decay *= 0.96;
        }
        c += vec3(1.0, 0.9, 0.7) * rays / GrSamples * GrStrength * SunFacing * Daylight;
    }

    // Volumetric fog: dense below the ceiling, thinning above it, moving, thicker in swamps.
    float fogHeight = exp(-max(min(pos.y, CamY) - VfHeight, 0.0) * VfFalloff);
    float density = VfDensity * (1.0 + Swamp * VfSwamp) * 0.01 * (0.7 + 0.6 * noise(pos.xz * 0.05 + Time * 0.1));
    float fog = 1.0 - exp(-density * min(dist, 256.0) * fogHeight);
    c = mix(c, mix(vec3(0.05, 0.06, 0.08), vec3(0.75, 0.78, 0.82), Daylight) * VfBright, fog);

    // Underwater murkiness: distant things fade into teal, darker with depth.
    if (Underwater > 0.0) {
        vec3 teal = mix(vec3(0.1, 0.2, 0.3), vec3(0.0, 0.35, 0.4), UmTint) * (1.0 - UmDark * clamp(UwDepth / 48.0, 0.0, 1.0));
        float murk = clamp((1.0 - exp(-dist / UmRange)) * UmStrength, 0.0, 1.0);
        c = mix(c, teal, murk * Underwater);
    }

    // Cel shading: black outlines where depth jumps, and optional flat color bands.
    float edge = 0.0;
    for (int i = 0; i < 4; i++) {
        vec2 o = vec2(i == 0 ? 1.0 : i == 1 ? -1.0 : 0.0, i == 2 ? 1.0 : i == 3 ? -1.0 : 0.0) * oneTexel * CelThick;
        edge = max(edge, abs(linearDepth(rawDepth(texCoord + o)) - dist) / dist);
    }
    c = mix(c, vec3(0.0), CelOutline * step(CelThresh, edge) * float(!sky));
    if (CelBands >= 1.0) {
        float l = max(dot(c, LUMA), 0.001);
        c *= floor(l * CelBands + 0.5) / CelBands / l;
    }

    // Depth Calibration: bands that repeat with distance, and a magenta sky.
    if (AdvDebug > 0.5) c = sky ? vec3(1.0, 0.0, 1.0) : vec3(fract(dist / 4.0));

    fragColor = vec4(clamp(c, 0.0, 1.0), 1.0);
}
