/*
 * Spring configuration that registers the OneBaseMapper interface with the mapper helper, but only
 * when the injected mapper scanner is a CommonMapperScannerConfigurer.
 */
package io.landara.common.mappers.config;

import io.choerodon.mybatis.spring.CommonMapperScannerConfigurer;

import org.mybatis.spring.mapper.MapperScannerConfigurer;
import org.springframework.context.annotation.Configuration;

@Configuration
public class OneExtraMapperConfig {
    public OneExtraMapperConfig(MapperScannerConfigurer scannerConfigurer) {
        // Any other scanner type is left untouched, and registration runs once, while this
        // configuration bean is built.
        if(scannerConfigurer instanceof CommonMapperScannerConfigurer) {
            var commonConfigurer = (CommonMapperScannerConfigurer)scannerConfigurer;
            commonConfigurer.getMapperHelper().registerMapper("io.landara.common.mappers.OneBaseMapper");
        }
    }
}
