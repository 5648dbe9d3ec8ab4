/*
 * Binds the loki and loki.redis.pool settings, applies the pool settings to Spring Boot's Jedis
 * client, and builds one Redis listener container that subscribes each Listener bean to its
 * channel. Each incoming message is decoded as UTF-8 text, then converted to the listener's
 * generic type with Jackson unless that type is String, and passed on with the listener's topic.
 * All beans here are skipped when loki.enabled is false; if the property is absent, they are
 * created.
 */
package io.github.zalsanix.loki.autoconfigure;

import com.fasterxml.jackson.databind.ObjectMapper;
import io.github.zalsanix.loki.Listener;
import io.github.zalsanix.loki.MessageContent;
import io.github.zalsanix.loki.annotation.MessageListener;
import io.github.zalsanix.loki.autoconfigure.config.AutoConfigurationProperties;
import io.github.zalsanix.loki.support.redis.config.JedisPoolProperties;
import redis.clients.jedis.JedisPoolConfig;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.data.redis.JedisClientConfigurationBuilderCustomizer;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.core.ResolvableType;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.data.redis.connection.RedisConnectionFactory;
import org.springframework.data.redis.listener.ChannelTopic;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

/**
 * Subscribes every Listener bean to its Redis topic, over the Jedis pool that loki.redis.pool sets.
 */
@AutoConfiguration
@ConditionalOnProperty(prefix = "loki", name = "enabled", matchIfMissing = true)
public class LokiAutoConfiguration {

    /**
     * Used only to report a listener failing on a message.
     */
    private static final Logger log = LoggerFactory.getLogger(LokiAutoConfiguration.class);

    @Bean
    @ConfigurationProperties(prefix = "loki")
    public AutoConfigurationProperties autoConfigurationProperties() {
        return new AutoConfigurationProperties();
    }

    @Bean
    @ConfigurationProperties(prefix = "loki.redis.pool")
    public JedisPoolProperties jedisPoolProperties() {
        return new JedisPoolProperties();
    }

    /**
     * Spring Boot runs this customizer while building the Jedis client configuration; each call
     * copies every pool setting into a new JedisPoolConfig, turning the millisecond values into
     * Durations.
     */
    @Bean
    public JedisClientConfigurationBuilderCustomizer jedisPoolCustomizer(JedisPoolProperties pool) {
        return builder -> {
            JedisPoolConfig config = new JedisPoolConfig();
            config.setMaxTotal(pool.getMaxTotal());
            config.setMaxIdle(pool.getMaxIdle());
            config.setNumTestsPerEvictionRun(pool.getNumTestsPerEvictionRun());
            config.setTimeBetweenEvictionRuns(Duration.ofMillis(pool.getTimeBetweenEvictionRunsMillis()));
            config.setMinEvictableIdleDuration(Duration.ofMillis(pool.getMinEvictableIdleTimeMillis()));
            config.setSoftMinEvictableIdleDuration(Duration.ofMillis(pool.getSoftMinEvictableIdleTimeMillis()));
            config.setMaxWait(Duration.ofMillis(pool.getMaxWaitMillis()));
            config.setTestOnBorrow(pool.getTestOnBorrow());
            config.setTestWhileIdle(pool.getTestWhileIdle());
            config.setBlockWhenExhausted(pool.getBlockWhenExhausted());
            // usePooling is needed for the pool configuration to take effect on the client.
            builder.usePooling().poolConfig(config);
        };
    }

    /**
     * Raw types let one loop call onMessage with an Object body, whatever the listener's type
     * argument.
     */
    @Bean
    @SuppressWarnings({"rawtypes", "unchecked"})
    public RedisMessageListenerContainer lokiListenerContainer(RedisConnectionFactory connectionFactory,
            AutoConfigurationProperties properties, ObjectProvider<Listener<?>> listeners, ObjectMapper objectMapper) {
        RedisMessageListenerContainer container = new RedisMessageListenerContainer();
        container.setConnectionFactory(connectionFactory);
        for (Listener listener : listeners) {
            // findAnnotation also searches superclasses and interfaces; with no annotation, a bean
            // is bound to the global topic, e.g. loki-test when
            // loki.global-config.topic=loki-test.
            MessageListener annotation = AnnotationUtils.findAnnotation(listener.getClass(), MessageListener.class);
            String topic = annotation == null ? properties.getGlobalConfig().getTopic() : annotation.topic();
            // Resolves T as Listener is implemented by the bean's class, e.g. TestEntity for a
            // class implementing Listener<TestEntity>.
            Class<?> type = ResolvableType.forClass(listener.getClass()).as(Listener.class).resolveGeneric(0);
            // ChannelTopic subscribes to the exact channel name, with no pattern matching, and
            // each bean gets its own subscription.
            container.addMessageListener((message, pattern) -> {
                String body = new String(message.getBody(), StandardCharsets.UTF_8);
                try {
                    // String listeners get the raw text; others get parsed JSON, e.g.
                    // {"id":1,"name":"a"} becomes TestEntity(id=1, name=a). The topic passed is
                    // the configured one, not read from the message.
                    listener.onMessage(new MessageContent<>(topic, type == String.class ? body : objectMapper.readValue(body, type)));
                } catch (Exception e) {
                    // Parse errors and exceptions thrown by onMessage are both logged with the raw
                    // body and then swallowed, so delivery to this and other listeners continues.
                    log.error("{} failed on message {}", listener.getClass().getSimpleName(), body, e);
                }
            }, new ChannelTopic(topic));
        }
        return container;
    }
}
