/*
 * Holds mutable, serializable connection-pool settings with preset defaults; Lombok generates the
 * getters, setters, equals, hashCode and toString.
 */
package io.github.zalsanix.loki.support.redis.config;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class JedisPoolProperties implements Serializable {

    /**
     * A fixed serialVersionUID lets serialized instances still deserialize after recompiling,
     * provided the fields stay compatible.
     */
    private static final long serialVersionUID = -140625393606054583L;

    private int maxTotal = 200;

    private int maxIdle = 100;

    private int numTestsPerEvictionRun = 1024;

    private int timeBetweenEvictionRunsMillis = 30000;

    private int minEvictableIdleTimeMillis = 1800000;

    private int softMinEvictableIdleTimeMillis = 10000;

    private int maxWaitMillis = 3000;

    /**
     * Unlike the int fields, these Boolean wrappers can be set to null.
     */
    private Boolean testOnBorrow = true;

    private Boolean testWhileIdle = true;

    private Boolean blockWhenExhausted = false;

}
