/*
 * Callback contract for receiving messages published on a topic.
 */
package io.github.zalsanix.loki;

/**
 * Receives the messages published on its topic.
 */
public interface Listener<T> {

    void onMessage(MessageContent<T> messageContent);
}
