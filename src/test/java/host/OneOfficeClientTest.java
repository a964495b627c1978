/*
 * Drives OneOfficeClient against the started host. setUp points the shared OneOfficeConfig at this
 * test's random port and sets the expected access token. It then signs in a user and uploads a
 * small draft, whose key every test uses; signOut clears the security context afterwards. The
 * tests check the rendered editor page, saving a callback's file back under the key, triggering a
 * save, and that the config bean appears only when all three properties are set.
 */
package host;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatCode;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.landara.common.infra.maskant.adaptor.FileAdaptor;
import io.landara.common.util.HttpUtil;
import io.landara.onlyoffice.OneOfficeClient;
import io.landara.onlyoffice.config.OneOfficeConfig;
import io.landara.onlyoffice.valueobject.CustomizationParam;
import io.landara.onlyoffice.valueobject.PermissionVO;
import io.landara.onlyoffice.valueobject.SaveCallbackParam;
import io.landara.onlyoffice.valueobject.SaveParam;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.runner.ApplicationContextRunner;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

@HostTest
class OneOfficeClientTest {

    @Autowired
    private OneOfficeClient client;

    @Autowired
    private OneOfficeConfig config;

    @Autowired
    private FileAdaptor fileAdaptor;

    @LocalServerPort
    private int port;

    private String key;

    @BeforeEach
    void setUp() {
        // the document service stand-in listens on this test's free port
        config.setHost("http://localhost:" + port);
        // This is reset before each test because generateHtmlJob and triggerSaveDocJob leave the
        // injected config bean holding a wrong token.
        config.setAccessToken("local-document-token");
        CustomUserDetails user = new CustomUserDetails(7L, "Han Meimei", 1L, 1L, "zh_CN");
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null));
        // Each test gets a fresh upload and so its own file key, holding the bytes v1.
        key = fileAdaptor.uploadFileByMultipart(1L, "contract", "draft.docx", "v1".getBytes(StandardCharsets.UTF_8)).getFileKey();
    }

    @AfterEach
    void signOut() {
        SecurityContextHolder.clearContext();
    }

    @Test
    void generateHtmlJob() {
        PermissionVO permission = new PermissionVO();
        permission.setEdit(true);
        // The page must carry the file name as its title, the key, the edit permission and the
        // user's name. It must also carry the callback URL: the config's base plus the path given
        // here.
        String page = client.generateHtml(1L, key, permission, "/v1/1/text/callback");
        assertThat(page).contains("<title>draft.docx</title>", "\"key\":\"" + key + "\"", "\"edit\":true", "Han Meimei",
                "\"callbackUrl\":\"" + config.getCallBackUrl() + "/v1/1/text/callback\"");
        // The greedy leading .* makes the regex capture the last "url":"…" value in the page; if
        // nothing matches, replaceAll returns the page unchanged.
        String url = page.replaceAll("(?s).*\"url\":\"([^\"]+)\".*", "$1");
        // The URL found in the page must download exactly the uploaded v1 bytes.
        assertThat(HttpUtil.downloadData(url)).isEqualTo("v1".getBytes(StandardCharsets.UTF_8));

        CustomizationParam customization = new CustomizationParam();
        customization.setForcesave(true);
        // The overload that takes a CustomizationParam must put forcesave into the page.
        assertThat(client.generateHtml(1L, key, permission, customization, "/cb")).contains("\"forcesave\":true");

        // With a token other than the one set in setUp, generateHtml fails with
        // error.onlyOffice.generateHtml.
        config.setAccessToken("wrong");
        assertThatThrownBy(() -> client.generateHtml(1L, key, permission, "/cb"))
                .isInstanceOf(CommonException.class).hasMessage("error.onlyOffice.generateHtml");
    }

    @Test
    void updateTextJob() {
        String edited = fileAdaptor.uploadFileByMultipart(1L, "contract", "edited.docx", "v2".getBytes(StandardCharsets.UTF_8))
                .getFileTokenUrl();
        SaveCallbackParam callback = new SaveCallbackParam();
        callback.setUrl(edited);
        // Saving from the callback must replace the stored content under the original key with the
        // edited v2 bytes.
        client.updateTextInfoByOnlyOffice(1L, callback, key);
        assertThat(fileAdaptor.getFileByte(1L, fileAdaptor.getSignedUrl(1L, key))).isEqualTo("v2".getBytes(StandardCharsets.UTF_8));
    }

    @Test
    void triggerSaveDocJob() {
        // The page is generated first, so this key has been opened once before the save is
        // triggered.
        client.generateHtml(1L, key, new PermissionVO(), "/cb");
        SaveParam save = new SaveParam();
        save.setFileId(key);
        assertThatCode(() -> client.triggerSaveDoc(save)).doesNotThrowAnyException();
        // A key that was never opened must not throw either.
        save.setFileId("contract/1/never-opened@x.docx");
        assertThatCode(() -> client.triggerSaveDoc(save)).doesNotThrowAnyException();

        config.setAccessToken("wrong");
        // A wrong token makes the save fail with CommonException.
        assertThatThrownBy(() -> client.triggerSaveDoc(save)).isInstanceOf(CommonException.class);
    }

    @Test
    void onlyOfficeBeansNeedAllThreeSettings() {
        // Only host and call-back-url are given, so no config bean may exist; adding access-token
        // must produce exactly one.
        ApplicationContextRunner runner = new ApplicationContextRunner().withUserConfiguration(OneOfficeConfig.class)
                .withPropertyValues("onlyoffice.host=http://localhost", "onlyoffice.call-back-url=http://localhost/cb");
        runner.run(context -> assertThat(context).doesNotHaveBean(OneOfficeConfig.class));
        runner.withPropertyValues("onlyoffice.access-token=t")
                .run(context -> assertThat(context).hasSingleBean(OneOfficeConfig.class));
    }
}
