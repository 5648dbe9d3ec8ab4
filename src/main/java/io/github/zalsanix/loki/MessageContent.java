/*
 * Pairs a message's topic with its decoded body for a listener.
 */
package io.github.zalsanix.loki;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class MessageContent<T> {

    private String topic;

    private T body;
}
