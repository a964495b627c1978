// Plain stand-in for the OnlyOffice document service on this host (onlyoffice.host): answers the editor page for
// a document, and saves a document opened before. The editor itself is not rebuilt.
package host;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.core.env.Environment;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.HtmlUtils;

@RestController
public class DocumentServiceController {

    private final Set<String> opened = ConcurrentHashMap.newKeySet();

    private final Environment environment;

    public DocumentServiceController(Environment environment) {
        this.environment = environment;
    }

    @PostMapping(value = "${onlyoffice.generate-html-path:/document}", produces = MediaType.TEXT_HTML_VALUE)
    public ResponseEntity<String> document(@RequestHeader(value = "token", required = false) String token,
                                           @RequestBody JSONObject param) {
        if (!validToken(token)) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).build();
        }
        JSONObject document = param.getJSONObject("document");
        JSONObject editor = param.getJSONObject("editor");
        opened.add(document.getString("fileId"));

        JSONObject config = new JSONObject();
        config.put("document", new JSONObject()
                .fluentPut("title", document.getString("title"))
                .fluentPut("key", document.getString("fileId"))
                .fluentPut("url", document.getString("url"))
                .fluentPut("permissions", param.getJSONObject("permissions")));
        config.put("editorConfig", new JSONObject()
                .fluentPut("callbackUrl", editor.getString("callbackUrl"))
                .fluentPut("user", new JSONObject().fluentPut("id", editor.getString("userId")).fluentPut("name", editor.getString("userName")))
                .fluentPut("customization", param.getJSONObject("customization")));
        return ResponseEntity.ok("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>"
                + HtmlUtils.htmlEscape(document.getString("title")) + "</title></head><body><div id=\"editor\"></div>"
                + "<script>new DocsAPI.DocEditor(\"editor\", " + config.toJSONString() + ");</script></body></html>");
    }

    @PostMapping("${onlyoffice.save-doc-path:/saveDoc}")
    public ResponseEntity<Map<String, Object>> saveDoc(@RequestHeader(value = "token", required = false) String token,
                                                       @RequestBody Map<String, String> param) {
        if (!validToken(token)) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).build();
        }
        if (!opened.contains(param.get("fileId"))) {
            return ResponseEntity.badRequest().body(new JSONObject().fluentPut("error", 1));
        }
        return ResponseEntity.ok(new JSONObject().fluentPut("error", 0).fluentPut("key", param.get("fileId")));
    }

    private boolean validToken(String token) {
        return token != null && token.equals(environment.getProperty("onlyoffice.access-token"));
    }
}
