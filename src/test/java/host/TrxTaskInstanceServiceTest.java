/*
 * Checks when a task instance started inside a transaction is kept or removed, on a pool with
 * auto-commit off. The start helper runs startTaskInstance through a TransactionTemplate. It
 * asserts the row is PENDIG while still inside the transaction, then reads the row again after
 * commit. Successful or null callback results leave no row; a failed response or a thrown
 * exception leaves it as ERROR with a message. A last test checks the uuid preconditions of the
 * insert, update, delete and select helpers.
 */
package host;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.choerodon.core.exception.CommonException;
import io.landara.trx.app.service.TrxTaskBackService;
import io.landara.trx.app.service.TrxTaskInstanceService;
import io.landara.trx.domain.entity.TrxTaskInstance;
import io.landara.trx.domain.repository.TrxTaskInstanceRepository;
import io.landara.trx.domain.vo.TrxCommonResponse;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.TestPropertySource;
import org.springframework.transaction.support.TransactionTemplate;

@HostTest
// a pool whose connections do not auto-commit: nothing but a transaction's own commit makes a write last
@TestPropertySource(properties = "spring.datasource.hikari.auto-commit=false")
class TrxTaskInstanceServiceTest {

    @Autowired
    private TrxTaskInstanceService service;

    @Autowired
    private TrxTaskInstanceRepository repository;

    @Autowired
    private TransactionTemplate transaction;

    private TrxTaskInstance start(TrxTaskBackService<Object> callback) {
        TrxTaskInstance instance = TrxTaskInstance.builder().taskCode("after-commit").tenantId(1L).build();
        transaction.executeWithoutResult(status -> {
            service.startTaskInstance(instance, callback);
            // Inside the transaction the row exists and is still pending, so the callback's
            // outcome shows only in the read after commit.
            assertThat(repository.selectByPrimaryKey(instance.getUuid()).getStatusCode()).isEqualTo("PENDIG");
        });
        // Read after the commit; null means the row was removed.
        return repository.selectByPrimaryKey(instance.getUuid());
    }

    @Test
    void successfulTaskIsRemovedAfterCommit() {
        // Both a success response and a null response count as success and remove the row.
        assertThat(start(instance -> TrxCommonResponse.success())).isNull();
        assertThat(start(instance -> null)).isNull();
    }

    @Test
    void failedTaskStaysWithError() {
        // A response with status false keeps the row as ERROR, with the response message as its
        // error text.
        TrxTaskInstance failed = start(instance -> TrxCommonResponse.builder().status(false).message("no stock").build());
        assertThat(failed.getStatusCode()).isEqualTo("ERROR");
        assertThat(failed.getErrorMessage()).isEqualTo("no stock");

        TrxTaskInstance thrown = start(instance -> {
            throw new IllegalStateException("boom");
        });
        assertThat(thrown.getStatusCode()).isEqualTo("ERROR");
        // A thrown exception is recorded too; only containment of boom is checked, since the
        // stored text may hold more.
        assertThat(thrown.getErrorMessage()).contains("boom");
    }

    @Test
    void uuidRulesOfTheService() {
        TrxTaskInstance withUuid = TrxTaskInstance.builder().uuid("c0000000000000000000000000000001").taskCode("t").build();
        // insertWithUuid refuses an entity that already carries a uuid.
        assertThatThrownBy(() -> service.insertWithUuid(withUuid)).isInstanceOf(CommonException.class)
                .hasMessage("error.create.uuid_must_null");
        TrxTaskInstance noUuid = TrxTaskInstance.builder().taskCode("t").build();
        // Update, delete and select each refuse an entity without a uuid.
        assertThatThrownBy(() -> service.updateWithUuid(noUuid)).isInstanceOf(CommonException.class);
        assertThatThrownBy(() -> service.deleteWithUuid(noUuid)).isInstanceOf(CommonException.class);
        assertThatThrownBy(() -> service.selectWithUuid(noUuid)).isInstanceOf(CommonException.class);
    }
}
