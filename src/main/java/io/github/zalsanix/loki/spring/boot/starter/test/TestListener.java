/*
 * Spring component that receives TestEntity message contents through the Listener callback and
 * records each one in the debug log, holding no state.
 */
package io.github.zalsanix.loki.spring.boot.starter.test;

import io.github.zalsanix.loki.Listener;
import io.github.zalsanix.loki.MessageContent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * TestListener
 */
@Component
public class TestListener implements Listener<TestEntity> {

    private static final Logger log = LoggerFactory.getLogger(TestListener.class);

    @Override
    public void onMessage(MessageContent<TestEntity> entity) {
        // The placeholder form formats the message through its toString only when debug level is
        // enabled for this logger.
        log.debug("entity:{}", entity);
    }
}
