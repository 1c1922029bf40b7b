package com.branenix.color;

import java.util.List;

/** Immutable record binding a feature to its settings. */
public record Feature(String id, String name, String tagline, String description, List<Setting> settings) {
}
