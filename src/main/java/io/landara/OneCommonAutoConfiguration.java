/*
 * Registers the shared Spring setup: component scanning over the common, onlyoffice and trx
 * packages, Feign clients under io.landara.common.infra, and a two-step chain where the office
 * service needs a config bean and the office client needs that service.
 */
package io.landara;

import io.landara.common.infra.maskant.adaptor.FileAdaptor;
import io.landara.onlyoffice.OneOfficeClient;
import io.landara.onlyoffice.config.OneOfficeConfig;
import io.landara.onlyoffice.service.OneOfficeService;

import org.springframework.boot.autoconfigure.condition.ConditionalOnBean;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(basePackages = {"io.landara.common", "io.landara.onlyoffice", "io.landara.trx"})
@EnableFeignClients(basePackages = "io.landara.common.infra")
public class OneCommonAutoConfiguration {

    @Bean
    @ConditionalOnBean(OneOfficeConfig.class)
    public OneOfficeService oneOfficeService(OneOfficeConfig oneOfficeConfig) {
        return new OneOfficeService(oneOfficeConfig);
    }

    @Bean
    @ConditionalOnBean(OneOfficeService.class)
    public OneOfficeClient oneOfficeClient(OneOfficeService oneOfficeService, FileAdaptor fileAdaptor) {
        return new OneOfficeClient(fileAdaptor, oneOfficeService);
    }
}
