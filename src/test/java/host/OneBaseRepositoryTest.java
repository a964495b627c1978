/*
 * Exercises the uuid-keyed operations that ExampleContractRepository inherits, against the
 * example_contract table of the started host. One test walks lookup, update, batch select and
 * delete through two freshly inserted rows. The other checks which inputs are refused, and with
 * which exception and message. Rows are inserted through the repository and read back by id, so
 * each test works on the uuid the stored row actually carries.
 */
package host;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import host.example.ExampleContract;
import host.example.ExampleContractRepository;
import host.example.mapper.LateExampleContractMapper;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.exception.NotFoundException;
import io.landara.common.util.UUIDUtil;

import java.util.Collection;
import java.util.Collections;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

@HostTest
class OneBaseRepositoryTest {

    @Autowired
    private ExampleContractRepository repository;

    @Autowired
    private LateExampleContractMapper lateMapper;

    /**
     * Reads the row back by the generated id instead of returning the argument, so the result
     * holds the stored uuid, which the test then checks is a valid uuid.
     */
    private ExampleContract insert(String name) {
        ExampleContract contract = new ExampleContract();
        contract.setName(name);
        contract.setCode("C-" + name);
        repository.insert(contract);
        return repository.selectByPrimaryKey(contract.getId());
    }

    @Test
    void uuidRepositoryJob() {
        ExampleContract first = insert("first");
        ExampleContract second = insert("second");
        String uuid = first.getUuid();
        assertThat(UUIDUtil.isUUID(uuid)).isTrue();

        assertThat(repository.selectByUUID(uuid)).get().extracting(ExampleContract::getName).isEqualTo("first");
        assertThat(repository.selectByUUID(uuid, ExampleContract.class)).get().extracting(ExampleContract::getCode).isEqualTo("C-first");
        // The mapper function receives an entity holding only the id; returning it unchanged lets
        // the test check that name stays null.
        ExampleContract idOnly = repository.requiredSelectIdByUUID(uuid, c -> c);
        assertThat(idOnly.getId()).isEqualTo(first.getId());
        assertThat(idOnly.getName()).isNull();
        assertThat(repository.isExistsWithUUID(uuid)).isTrue();
        assertThat(repository.isExistsWithUUID(UUIDUtil.generateUUID())).isFalse();

        // The update carries a bogus id of 999; the assertions below show the row is found by uuid
        // and keeps its own id.
        ExampleContract update = new ExampleContract();
        update.updateUuid(uuid);
        update.setId(999L);
        update.setName("renamed");
        // The selective update changes only the name: code stays C-first, as the next lines check.
        ExampleContract updated = repository.requiredUpdateSelectiveGetByUUID(update);
        assertThat(updated.getName()).isEqualTo("renamed");
        assertThat(updated.getCode()).isEqualTo("C-first");
        assertThat(updated.getId()).isEqualTo(first.getId());
        update.setCode("C-new");
        // requiredUpdateByUUID then writes the new code, which is read back through
        // requiredSelectByUUID.
        repository.requiredUpdateByUUID(update);
        assertThat(repository.requiredSelectByUUID(uuid).getCode()).isEqualTo("C-new");

        assertThat(repository.selectByUUIDs(new String[]{uuid, second.getUuid()})).hasSize(2);
        assertThat(repository.selectByUUIDs(Collections.singletonList(second.getUuid())))
                .extracting(ExampleContract::getName).containsExactly("second");
        // The mapper that nothing injects at start still answers selectByUUID on the same table.
        assertThat(lateMapper.selectByUUID(second.getUuid()).getName()).isEqualTo("second");

        // deleteByUUID returns the affected row count, which is 1 here.
        assertThat(repository.deleteByUUID(uuid)).isEqualTo(1);
        repository.requiredDeleteByUUID(second.getUuid());
        assertThat(repository.selectByUUID(second.getUuid())).isEmpty();
    }

    @Test
    void uuidRepositoryRefusals() {
        // A string in non-uuid format is refused with IllegalArgumentException.
        assertThatThrownBy(() -> repository.selectByUUID("not-a-uuid")).isInstanceOf(IllegalArgumentException.class);
        String missing = UUIDUtil.generateUUID();
        // Missing rows surface as NotFoundException, with error.select or error.delete depending
        // on the operation.
        assertThatThrownBy(() -> repository.requiredSelectByUUID(missing))
                .isInstanceOf(NotFoundException.class).hasMessage("error.select");
        assertThatThrownBy(() -> repository.requiredDeleteByUUID(missing))
                .isInstanceOf(NotFoundException.class).hasMessage("error.delete");

        ExampleContract update = new ExampleContract();
        // An update with no uuid set is refused with IllegalArgumentException.
        assertThatThrownBy(() -> repository.requiredUpdateByUUID(update)).isInstanceOf(IllegalArgumentException.class);
        update.updateUuid(missing);
        update.setName("nobody");
        // With a valid but unknown uuid, the selective update fails with CommonException and
        // error.update.
        assertThatThrownBy(() -> repository.requiredUpdateSelectiveByUUID(update))
                .isInstanceOf(CommonException.class).hasMessage("error.update");

        // An empty array and a null collection both give an empty result, not an error.
        assertThat(repository.selectByUUIDs(new String[0])).isEmpty();
        assertThat(repository.selectByUUIDs((Collection<String>) null)).isEmpty();
    }
}
