/*
 * Adds an enable flag, defaulting to true, and a nested global configuration to the core Loki
 * properties.
 */
package io.github.zalsanix.loki.autoconfigure.config;

import io.github.zalsanix.loki.core.config.GlobalConfig;
import io.github.zalsanix.loki.core.config.LokiProperties;
import io.github.zalsanix.loki.core.toolkit.GlobalConfigUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import org.springframework.boot.context.properties.NestedConfigurationProperty;

/**
 * Equality and hash code also include the inherited Loki property fields.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class AutoConfigurationProperties extends LokiProperties {

    /**
     * 开启配置
     */
    private Boolean enabled = Boolean.TRUE;

    /**
     * Sub-keys bind as nested properties over the defaults set here.
     */
    @NestedConfigurationProperty
    private GlobalConfig globalConfig = GlobalConfigUtils.defaults();

}
