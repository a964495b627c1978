// Stand-in for the platform's own beans that the library uses: the mapper scanner, the file service client,
// the value lists, the PageRequest argument resolver, and a registry that finds every remote service
// (hzero-file, hzero-workflow-plus, hcbm-system) on this host's own port on loopback.
package host;

import io.choerodon.mybatis.pagehelper.PageRequestArgumentResolver;
import io.choerodon.mybatis.spring.CommonMapperScannerConfigurer;

import java.util.Collections;
import java.util.List;

import org.hzero.boot.file.FileClient;
import org.hzero.boot.platform.lov.adapter.LovAdapter;
import org.springframework.cloud.client.DefaultServiceInstance;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class PlatformConfiguration implements WebMvcConfigurer {

    @Bean
    public static CommonMapperScannerConfigurer commonMapperScannerConfigurer(Environment environment) {
        CommonMapperScannerConfigurer configurer = new CommonMapperScannerConfigurer();
        configurer.setBasePackage(environment.getProperty("mybatis.mapper-scanner.base-package", "*.**.mapper"));
        return configurer;
    }

    @Bean
    public FileClient fileClient(Environment environment) {
        return new FileClient(environment);
    }

    @Bean
    public LovAdapter lovAdapter(Environment environment) {
        return new LovAdapter(environment);
    }

    @Bean
    public DiscoveryClient loopbackDiscoveryClient(Environment environment) {
        return new DiscoveryClient() {
            @Override
            public String description() {
                return "every service on this host";
            }

            @Override
            public List<ServiceInstance> getInstances(String serviceId) {
                int port = Integer.parseInt(environment.getProperty("local.server.port"));
                return Collections.singletonList(new DefaultServiceInstance(serviceId, serviceId, "localhost", port, false));
            }

            @Override
            public List<String> getServices() {
                // A registry-backed Spring Cloud DiscoveryClient lists the service ids it knows,
                // but this one lists none, while getInstances still answers any id at all with
                // this host's own port.
                return Collections.emptyList();
            }
        };
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new PageRequestArgumentResolver());
    }
}
