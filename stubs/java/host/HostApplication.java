// The host: a plain stand-in for the platform service that loads this library. Its package lies outside
// io.landara, so the library comes up only through its own auto-configuration.
package host;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class HostApplication {

    public static void main(String[] args) {
        SpringApplication.run(HostApplication.class, args);
    }
}
