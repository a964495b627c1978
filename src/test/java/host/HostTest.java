package host;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.springframework.boot.test.context.SpringBootTest;

/**
 * The started host on a free port, with the example entity's table beside the library's.
 */
@Retention(RetentionPolicy.RUNTIME)
@SpringBootTest(classes = HostApplication.class, webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
        properties = "spring.sql.init.schema-locations=classpath:db/hcbm_trx_task_instance.sql,classpath:example.sql")
public @interface HostTest {
}
