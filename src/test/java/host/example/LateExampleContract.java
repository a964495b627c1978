package host.example;

import javax.persistence.Table;

/**
 * The same table, mapped by a mapper that nothing injects at start.
 */
@Table(name = "example_contract")
public class LateExampleContract extends ExampleContract {
}
