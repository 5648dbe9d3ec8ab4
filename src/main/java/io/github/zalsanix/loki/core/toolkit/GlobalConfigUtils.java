/*
 * Static factory returning a new GlobalConfig with default values.
 */
package io.github.zalsanix.loki.core.toolkit;

import io.github.zalsanix.loki.core.config.GlobalConfig;

public class GlobalConfigUtils {

    public static GlobalConfig defaults() {
        return new GlobalConfig();
    }
}
