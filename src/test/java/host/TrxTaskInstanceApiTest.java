/*
 * Calls the trx-task-instances REST endpoints over HTTP on the started host, through a
 * TestRestTemplate. One test creates two instances under one task code and reads one back. It then
 * pages and sorts the list, updates a status and deletes by uuid. The other test checks that a
 * blank task code and a repeated uuid both come back as 400 with an explanatory message.
 */
package host;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

@HostTest
class TrxTaskInstanceApiTest {

    private static final String URL = "/v1/1/trx-task-instances";

    @Autowired
    private TestRestTemplate rest;

    /**
     * Builds a complete request body with a fixed tenant, fixed audit users and fixed timestamps;
     * only the uuid and task code vary.
     */
    private Map<String, Object> instance(String uuid, String taskCode) {
        Map<String, Object> body = new HashMap<>();
        body.put("uuid", uuid);
        body.put("taskCode", taskCode);
        body.put("tenantId", 1);
        body.put("statusCode", "PENDIG");
        body.put("creationDate", "2026-12-10T10:00:00.000+00:00");
        body.put("lastUpdateDate", "2026-12-10T10:00:00.000+00:00");
        body.put("createdBy", 1);
        body.put("lastUpdatedBy", 1);
        return body;
    }

    @Test
    void createDetailListUpdateDelete() {
        String uuid = "a0000000000000000000000000000001";
        assertThat(rest.postForEntity(URL, instance(uuid, "api-task"), Map.class).getStatusCode()).isEqualTo(HttpStatus.OK);
        rest.postForEntity(URL, instance("a0000000000000000000000000000002", "api-task"), Map.class);
        assertThat(rest.getForObject(URL + "/" + uuid, Map.class)).containsEntry("taskCode", "api-task");

        // With size 1, the two rows give 2 elements over 2 pages. The unsorted first page holds
        // the …02 uuid, and with uuid ascending the second page (page=1) holds it too.
        Map page = rest.getForObject(URL + "?taskCode=api-task&size=1", Map.class);
        assertThat(page).containsEntry("totalElements", 2).containsEntry("totalPages", 2);
        assertThat(page.get("content").toString()).contains("a0000000000000000000000000000002");
        page = rest.getForObject(URL + "?taskCode=api-task&sort=uuid,asc&size=1&page=1", Map.class);
        assertThat(page.get("content").toString()).contains("a0000000000000000000000000000002");

        Map<String, Object> update = new HashMap<>();
        update.put("uuid", uuid);
        update.put("statusCode", "DONE");
        // A PUT with only uuid and status must change the status and leave taskCode as it was.
        rest.exchange(URL, HttpMethod.PUT, new HttpEntity<>(update), Map.class);
        assertThat(rest.getForObject(URL + "/" + uuid, Map.class)).containsEntry("statusCode", "DONE")
                .containsEntry("taskCode", "api-task");

        // DELETE takes the same uuid body; afterwards one of the two api-task rows remains.
        rest.exchange(URL, HttpMethod.DELETE, new HttpEntity<>(update), Void.class);
        assertThat(rest.getForObject(URL + "?taskCode=api-task", Map.class)).containsEntry("totalElements", 1);
    }

    @Test
    void handlerAnswersBadRequests() {
        // A task code of one space is refused with 400, failed true and the validation message.
        ResponseEntity<Map> blank = rest.postForEntity(URL, instance("b0000000000000000000000000000001", " "), Map.class);
        assertThat(blank.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(blank.getBody()).containsEntry("failed", true).containsEntry("message", "must not be blank");

        Map<String, Object> body = instance("b0000000000000000000000000000002", "dup");
        rest.postForEntity(URL, body, Map.class);
        // Posting the same body twice makes the second answer a 400 with the duplicate-field
        // message.
        ResponseEntity<Map> duplicate = rest.postForEntity(URL, body, Map.class);
        assertThat(duplicate.getStatusCode()).isEqualTo(HttpStatus.BAD_REQUEST);
        assertThat(duplicate.getBody()).containsEntry("message", "实体字段重复");
    }
}
