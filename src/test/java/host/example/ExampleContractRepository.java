package host.example;

import host.example.mapper.ExampleContractMapper;
import io.landara.common.repository.impl.OneWithHZeroRepositoryImpl;

import org.springframework.stereotype.Component;

/**
 * A caller's repository, built at start before the library's beans.
 */
@Component
public class ExampleContractRepository extends OneWithHZeroRepositoryImpl<ExampleContract> {

    /**
     * Constructor injection makes this mapper a bean needed at start, unlike
     * LateExampleContractMapper.
     */
    public ExampleContractRepository(ExampleContractMapper mapper) {
        super(mapper);
    }
}
