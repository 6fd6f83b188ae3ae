/*
 * Boots the Spring application with async execution, JPA auditing, scheduling and transaction
 * management switched on, and registers a RestTemplate and a CryptoMain instance as beans that
 * other components can inject.
 */
package com.galvebex;

import ec.tws2.crypto.run.CryptoMain;

import java.util.TimeZone;

import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;
import org.springframework.data.jpa.repository.config.EnableJpaAuditing;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.transaction.annotation.EnableTransactionManagement;
import org.springframework.web.client.RestTemplate;

@EnableAsync
@SpringBootApplication
@EnableJpaAuditing
@EnableScheduling
@EnableTransactionManagement
public class BackReportes implements CommandLineRunner {

	public static void main(String[] args) {
		// This runs before Spring starts, so every bean created during startup already sees this
		// zone as the JVM default.
		TimeZone.setDefault(TimeZone.getTimeZone("America/Guayaquil"));
		SpringApplication.run(BackReportes.class, args);
	}

	@Bean
	public RestTemplate restTemplate() {
		return new RestTemplate();
	}

	@Bean
	CryptoMain cryptoService() {
		return new CryptoMain();
	}

	@Override
	public void run(String... args) throws Exception {
	}
}
