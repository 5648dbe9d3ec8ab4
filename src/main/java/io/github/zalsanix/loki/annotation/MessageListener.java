/*
 * Runtime class annotation naming the Redis channel a Listener subscribes to; without it, the
 * global topic is used.
 */
package io.github.zalsanix.loki.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface MessageListener {

    String topic();
}
