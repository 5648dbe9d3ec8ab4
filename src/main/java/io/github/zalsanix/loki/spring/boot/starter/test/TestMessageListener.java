/*
 * Spring component, annotated with the topic "loki", that receives String message contents through
 * the Listener callback and writes each to the debug log without any other processing.
 */
package io.github.zalsanix.loki.spring.boot.starter.test;

import io.github.zalsanix.loki.Listener;
import io.github.zalsanix.loki.MessageContent;
import io.github.zalsanix.loki.annotation.MessageListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * TestMessageListener
 */
@MessageListener(topic = "loki")
@Component
public class TestMessageListener implements Listener<String> {

    private static final Logger log = LoggerFactory.getLogger(TestMessageListener.class);

    @Override
    public void onMessage(MessageContent<String> messageContent) {
        // Nothing is written unless debug logging is enabled for this class's logger.
        log.debug("TestMessageListener messageContent:{}", messageContent);
    }
}
