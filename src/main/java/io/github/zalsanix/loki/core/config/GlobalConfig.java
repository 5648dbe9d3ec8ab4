/*
 * Lombok-generated settings bound under loki.global-config.
 */
package io.github.zalsanix.loki.core.config;

import lombok.Data;

@Data
public class GlobalConfig {

    /**
     * Topic of a Listener that carries no @MessageListener.
     */
    private String topic = "loki-global";
}
