/*
 * Lombok data class used as a JSON message body.
 */
package io.github.zalsanix.loki.spring.boot.starter.test;

import lombok.Data;

@Data
public class TestEntity {

    private Long id;

    private String name;
}
