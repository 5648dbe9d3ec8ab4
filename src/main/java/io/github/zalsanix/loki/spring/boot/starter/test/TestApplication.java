/*
 * Spring Boot entry point whose auto-configuration brings in the Loki listener container and Jedis
 * settings.
 */
package io.github.zalsanix.loki.spring.boot.starter.test;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class TestApplication {

    public static void main(String[] args) {
        SpringApplication.run(TestApplication.class, args);
    }
}
