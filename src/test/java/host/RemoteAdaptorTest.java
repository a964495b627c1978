/*
 * Checks the adaptors and services that call remote file, workflow, rule and access-scope
 * endpoints. It also checks the helpers that turn remote responses into exceptions. A user is
 * signed in before each test and the context is cleared after it; the workflow test also signs out
 * midway. Files go through each uploadFileByMultipart overload and are then read back, updated,
 * copied and deleted. The failure test feeds hand-built responses to FeignUtil.checkFailure and
 * ErrorDecoder to pin down which bodies and statuses raise CommonException.
 */
package host;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import feign.FeignException;
import feign.Request;
import feign.Response;
import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.landara.common.infra.maskant.adaptor.FileAdaptor;
import io.landara.common.infra.maskant.adaptor.WorkFlowAdaptor;
import io.landara.common.infra.maskant.feign.configuration.ErrorDecoder;
import io.landara.common.infra.maskant.valueobject.FileSimpleVO;
import io.landara.common.infra.maskant.valueobject.WorkFlowRestVariable;
import io.landara.common.infra.maskant.valueobject.WorkflowCreateParam;
import io.landara.common.service.AccessScopeService;
import io.landara.common.service.WorkFlowRuleService;
import io.landara.common.util.FeignUtil;
import io.landara.common.util.HttpUtil;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

@HostTest
class RemoteAdaptorTest {

    @Autowired
    private FileAdaptor fileAdaptor;

    @Autowired
    private WorkFlowAdaptor workFlowAdaptor;

    @Autowired
    private WorkFlowRuleService workFlowRuleService;

    @Autowired
    private AccessScopeService accessScopeService;

    @BeforeEach
    void signIn() {
        CustomUserDetails user = new CustomUserDetails(7L, "Li Lei", 1L, 1L, "en_US");
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
    }

    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    @Test
    void fileAdaptorJob() {
        // There are four upload overloads: plain bytes, bytes with an extra int, an InputStream,
        // and a MultipartFile.
        FileSimpleVO plain = fileAdaptor.uploadFileByMultipart(1L, "contract", "a.txt", bytes("alpha"));
        FileSimpleVO typed = fileAdaptor.uploadFileByMultipart(1L, "contract", "b.txt", 2, bytes("beta"));
        FileSimpleVO stream = fileAdaptor.uploadFileByMultipart(1L, "contract", "c.txt", new ByteArrayInputStream(bytes("gamma")));
        FileSimpleVO multipart = fileAdaptor.uploadFileByMultipart(1L, "contract",
                new MockMultipartFile("file", "d.txt", "text/plain", bytes("delta")));
        // A key is the folder, the 1L argument, 32 lowercase hex digits, then @ and the file name,
        // for example contract/1/<32 hex>@a.txt.
        assertThat(plain.getFileKey()).matches("contract/1/[0-9a-f]{32}@a.txt");
        // The contents differ (alpha versus beta), so the md5 values must differ.
        assertThat(typed.getMd5()).isNotEqualTo(plain.getMd5());

        // Content is read back three ways: getFileByte with or without the folder, and a download
        // of a signed URL.
        assertThat(fileAdaptor.getFileByte(1L, stream.getFileTokenUrl())).isEqualTo(bytes("gamma"));
        assertThat(fileAdaptor.getFileByte(1L, "contract", multipart.getFileTokenUrl())).isEqualTo(bytes("delta"));
        assertThat(HttpUtil.downloadData(fileAdaptor.getSignedUrl(1L, typed.getFileKey()))).isEqualTo(bytes("beta"));

        // updateFile keeps the key, so the signed URL built from the earlier token URL now
        // downloads alpha 2.
        fileAdaptor.updateFile(1L, plain.getFileKey(), bytes("alpha 2"));
        // The overload that takes a file name returns a new FileSimpleVO, whose token URL serves
        // the new bytes.
        FileSimpleVO renamed = fileAdaptor.updateFile(1L, typed.getFileKey(), "b.txt", bytes("beta 2"));
        assertThat(HttpUtil.downloadData(fileAdaptor.getSignedUrl(1L, "contract", plain.getFileTokenUrl()))).isEqualTo(bytes("alpha 2"));
        assertThat(HttpUtil.downloadData(renamed.getFileTokenUrl())).isEqualTo(bytes("beta 2"));

        // The copy gets a new key that keeps the @a.txt ending and holds the updated content.
        String copy = fileAdaptor.copyByFileKey(1L, plain.getFileKey());
        assertThat(copy).isNotEqualTo(plain.getFileKey()).endsWith("@a.txt");
        assertThat(HttpUtil.downloadData(fileAdaptor.getFileUrl(1L, copy).getFileTokenUrl())).isEqualTo(bytes("alpha 2"));

        fileAdaptor.deleteFile(1L, copy);
        // Once the copy is deleted, getFileUrl on it fails with CommonException.
        assertThatThrownBy(() -> fileAdaptor.getFileUrl(1L, copy)).isInstanceOf(CommonException.class);
    }

    @Test
    void workFlowAdaptorJob() {
        // Starts a process carrying an amount variable of 500, then finds it by definition key and
        // by that variable.
        WorkflowCreateParam param = WorkflowCreateParam.builder().processDefinitionKey("CONTRACT_APPROVE").businessKey("C-9").build();
        param.addVariable(WorkFlowRestVariable.builder().name("amount").value(500).build());
        workFlowAdaptor.startWorkFlow(1L, param);

        String found = workFlowAdaptor.queryInstance(1L, Collections.singletonMap("processDefinitionKey", "CONTRACT_APPROVE"),
                Collections.singletonMap("amount", 500));
        // The found JSON holds the business key, and tenant 1 as a string.
        assertThat(found).contains("\"businessKey\":\"C-9\"").contains("\"tenantId\":\"1\"");
        // No instance has amount 1, so the answer is the empty JSON array.
        assertThat(workFlowAdaptor.queryInstance(1L, Collections.emptyMap(), Collections.singletonMap("amount", 1))).isEqualTo("[]");

        // With no user signed in, starting and querying for tenant 2 still works, and the instance
        // reports tenant 2 from the argument.
        signOut();
        workFlowAdaptor.startWorkFlow(2L, WorkflowCreateParam.builder().processDefinitionKey("CONTRACT_APPROVE").businessKey("C-10").build());
        assertThat(workFlowAdaptor.queryInstance(2L, Collections.emptyMap(), Collections.emptyMap()))
                .contains("\"businessKey\":\"C-10\"").contains("\"tenantId\":\"2\"");
    }

    /**
     * Has private fields and no getters, so the rule service must reach contractType and
     * amountLevel through the fields. amountLevel is an Object so both a String and an Integer can
     * be passed.
     */
    public static class Contract {
        private final String contractType;
        private final Object amountLevel;

        Contract(String contractType, Object amountLevel) {
            this.contractType = contractType;
            this.amountLevel = amountLevel;
        }
    }

    @Test
    void workFlowRuleServiceJob() {
        // PURCHASE with HIGH must give WORKFLOW mode and the key CONTRACT_PURCHASE_HIGH.
        assertThat(workFlowRuleService.getWorkFlowModeByObject("CONTRACT", new Contract("PURCHASE", "HIGH"), 1L))
                .extracting("approvedMode", "workflowKey").containsExactly("WORKFLOW", "CONTRACT_PURCHASE_HIGH");
        // SALES with the Integer 3 must give DIRECT mode.
        assertThat(workFlowRuleService.getWorkFlowModeByObject("CONTRACT", new Contract("SALES", 3), 1L).getApprovedMode())
                .isEqualTo("DIRECT");
    }

    @Test
    void accessScopeServiceJob() {
        // Tenant 1 yields units 101 and 102 and company 201. The no-argument call matches tenant
        // 1, the signed-in user's 1L values. Tenant 2 yields only -1.
        assertThat(accessScopeService.accessUnitId(1L)).containsExactly(101L, 102L);
        assertThat(accessScopeService.accessUnitId()).containsExactly(101L, 102L);
        assertThat(accessScopeService.accessCompanyId(1L)).containsExactly(201L);
        assertThat(accessScopeService.accessUnitId(2L)).containsExactly(-1L);
    }

    @Test
    void remoteFailures() {
        // Copying an unknown key surfaces the remote error code as the exception message.
        assertThatThrownBy(() -> fileAdaptor.copyByFileKey(1L, "contract/1/none@x.txt"))
                .isInstanceOf(CommonException.class).hasMessage("hfle.error.file_not_found");
        // PURCHASE with LOW has no matching rule and fails with error.approval.rule.not_found.
        assertThatThrownBy(() -> workFlowRuleService.getWorkFlowModeByObject("CONTRACT", new Contract("PURCHASE", "LOW"), 1L))
                .isInstanceOf(CommonException.class).hasMessage("error.approval.rule.not_found");

        // A 200 body with failed true throws with the body's message. A body with failed false, or
        // with failed only as a text value, is returned unchanged.
        assertThatThrownBy(() -> FeignUtil.checkFailure(ResponseEntity.ok("{\"failed\":true,\"message\":\"rule.failed\"}")))
                .isInstanceOf(CommonException.class).hasMessage("rule.failed");
        assertThat(FeignUtil.checkFailure(ResponseEntity.ok("{\"failed\":false,\"id\":1}"))).isEqualTo("{\"failed\":false,\"id\":1}");
        assertThat(FeignUtil.checkFailure(ResponseEntity.ok("{\"note\":\"failed\"}"))).isEqualTo("{\"note\":\"failed\"}");
        // An error status throws error.feign.call by default, or the code given in the
        // two-argument form.
        assertThatThrownBy(() -> FeignUtil.checkFailure(ResponseEntity.status(HttpStatus.BAD_GATEWAY).body("x")))
                .isInstanceOf(CommonException.class).hasMessage("error.feign.call");
        assertThatThrownBy(() -> FeignUtil.checkFailure(ResponseEntity.badRequest().build(), "error.rule.down"))
                .isInstanceOf(CommonException.class).hasMessage("error.rule.down");
        // A non-string body, here a map with failed true, also throws.
        assertThatThrownBy(() -> FeignUtil.checkFailure(ResponseEntity.ok(Collections.singletonMap("failed", true)), "x"))
                .isInstanceOf(CommonException.class);

        ErrorDecoder decoder = new ErrorDecoder();
        // Both a 400 and a 500 decode to a FeignException, which is returned rather than thrown.
        assertThat(decoder.decode("m", response(400, "{\"code\":\"c\"}"))).isInstanceOf(FeignException.class);
        assertThat(decoder.decode("m", response(500, "{\"message\":\"boom\"}"))).isInstanceOf(FeignException.class);
    }

    /**
     * Builds a minimal Feign GET response with the given status and UTF-8 body for the decoder.
     */
    private static Response response(int status, String body) {
        Request request = Request.create(Request.HttpMethod.GET, "http://localhost/x", Collections.emptyMap(), null,
                StandardCharsets.UTF_8, null);
        return Response.builder().status(status).reason("r").request(request).headers(Collections.emptyMap())
                .body(body, StandardCharsets.UTF_8).build();
    }
}
