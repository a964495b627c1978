package host.example;

import io.landara.common.uuid.OneAuditDomain;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.Getter;
import lombok.Setter;

/**
 * A caller's entity: a Long id plus the uuid of OneAuditDomain.
 */
@Getter
@Setter
@Table(name = "example_contract")
public class ExampleContract extends OneAuditDomain {

    /**
     * The database generates the Long id on insert, while the uuid comes from OneAuditDomain.
     */
    @Id
    @GeneratedValue(generator = "JDBC")
    private Long id;

    private String name;

    private String code;
}
