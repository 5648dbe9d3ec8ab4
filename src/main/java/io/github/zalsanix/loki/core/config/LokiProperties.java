/*
 * Holds two settings, an enabled flag and a GlobalConfig, and compares them by value. Both start
 * with defaults (true, and whatever GlobalConfigUtils.defaults() returns), and the setters may
 * replace either one, null included. equals, hashCode and toString read both fields through the
 * getters.
 */
package io.github.zalsanix.loki.core.config;

import io.github.zalsanix.loki.core.toolkit.GlobalConfigUtils;

public class LokiProperties {

    /**
     * Boxed rather than primitive, so a setter can store null; equals and hashCode both handle
     * that case.
     */
    private Boolean enabled = true;

    private GlobalConfig globalConfig = GlobalConfigUtils.defaults();

    public Boolean getEnabled() {
        return this.enabled;
    }

    public GlobalConfig getGlobalConfig() {
        return this.globalConfig;
    }

    public void setEnabled(final Boolean enabled) {
        this.enabled = enabled;
    }

    public void setGlobalConfig(final GlobalConfig globalConfig) {
        this.globalConfig = globalConfig;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof LokiProperties)) return false;
        final LokiProperties other = (LokiProperties) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass overrides
        // canEqual to refuse plain LokiProperties.
        if (!other.canEqual(this)) return false;
        final Object this$enabled = this.getEnabled();
        final Object other$enabled = other.getEnabled();
        if (this$enabled == null ? other$enabled != null : !this$enabled.equals(other$enabled)) return false;
        final Object this$globalConfig = this.getGlobalConfig();
        final Object other$globalConfig = other.getGlobalConfig();
        if (this$globalConfig == null ? other$globalConfig != null : !this$globalConfig.equals(other$globalConfig))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof LokiProperties;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $enabled = this.getEnabled();
        // A null field adds 43, so with both fields null the result is (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($enabled == null ? 43 : $enabled.hashCode());
        final Object $globalConfig = this.getGlobalConfig();
        result = result * PRIME + ($globalConfig == null ? 43 : $globalConfig.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // The globalConfig part shows whatever GlobalConfig's own toString prints.
        return "LokiProperties(enabled=" + this.getEnabled() + ", globalConfig=" + this.getGlobalConfig() + ")";
    }
}
