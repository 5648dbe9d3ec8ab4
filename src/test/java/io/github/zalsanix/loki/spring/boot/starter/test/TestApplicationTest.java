/*
 * Starts the application with a custom global topic and pool size, publishes messages to Redis,
 * and checks both the output they produce and the bound configuration. A Redis server must be
 * reachable for the context and the publishes to succeed.
 */
package io.github.zalsanix.loki.spring.boot.starter.test;

import io.github.zalsanix.loki.autoconfigure.LokiAutoConfiguration;
import io.github.zalsanix.loki.autoconfigure.config.AutoConfigurationProperties;
import io.github.zalsanix.loki.core.config.LokiProperties;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.AutoConfigurations;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.data.redis.listener.RedisMessageListenerContainer;

import static org.assertj.core.api.Assertions.assertThat;
import static org.awaitility.Awaitility.await;

/**
 * loki-test becomes the topic of unannotated listeners, and max-total 7 is checked against the
 * pool.
 */
@SpringBootTest(properties = {"loki.global-config.topic=loki-test", "loki.redis.pool.max-total=7"})
@ExtendWith(OutputCaptureExtension.class)
class TestApplicationTest {

    @Autowired
    private StringRedisTemplate redis;

    @Autowired
    private JedisConnectionFactory connectionFactory;

    @Test
    void listenersReceiveTheirTopics(CapturedOutput output) {
        // Delivery is asynchronous, so the assertions below are retried until the expected lines
        // appear in the captured output.
        redis.convertAndSend("loki", "hello");
        redis.convertAndSend("loki-test", "not json");
        redis.convertAndSend("loki-test", "{\"id\":1,\"name\":\"a\"}");
        // The failure line matches the container's error log when a non-String listener receives
        // text that is not JSON.
        await().untilAsserted(() -> assertThat(output)
                .contains("messageContent:MessageContent(topic=loki, body=hello)")
                .contains("TestListener failed on message not json")
                .contains("entity:MessageContent(topic=loki-test, body=TestEntity(id=1, name=a))"));
    }

    @Test
    void settingsAreBoundAndUsed() {
        // Confirms the pool customizer reached the Jedis connection factory.
        assertThat(connectionFactory.getPoolConfig().getMaxTotal()).isEqualTo(7);
        // A separate context shows that loki.enabled=false removes the listener container.
        new ApplicationContextRunner().withConfiguration(AutoConfigurations.of(LokiAutoConfiguration.class))
                .withPropertyValues("loki.enabled=false")
                .run(context -> assertThat(context).doesNotHaveBean(RedisMessageListenerContainer.class));
        assertThat(new LokiProperties()).isNotEqualTo(new AutoConfigurationProperties());
        assertThat(new AutoConfigurationProperties()).isNotEqualTo(new LokiProperties());
    }
}
