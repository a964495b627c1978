// Stand-in for the file service (hzero-file) on this host: serves a stored file at its signed url, and copies a
// file by its key, over the in-memory store of org.hzero.boot.file.FileClient.
package host;

import io.choerodon.core.exception.CommonException;

import java.util.Collections;

import org.hzero.boot.file.FileClient;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class FileServiceController {

    private final FileClient fileClient;

    public FileServiceController(FileClient fileClient) {
        this.fileClient = fileClient;
    }

    @GetMapping(value = "/{bucket}/{tenant}/{file}", params = "token")
    public ResponseEntity<byte[]> download(@PathVariable String bucket, @PathVariable String tenant,
                                           @PathVariable String file, @RequestParam String token) {
        try {
            return ResponseEntity.ok(fileClient.readSigned(bucket + "/" + tenant + "/" + file, token));
        } catch (CommonException e) {
            return ResponseEntity.status(HttpStatus.FORBIDDEN).build();
        }
    }

    @GetMapping("/v1/{organizationId}/files/copy-by-key")
    public ResponseEntity<Object> copyByKey(@PathVariable Long organizationId, @RequestParam String fileKey) {
        try {
            return ResponseEntity.ok(fileClient.copy(fileKey));
        } catch (CommonException e) {
            return ResponseEntity.badRequest().body(Collections.singletonMap("message", e.getCode()));
        }
    }
}
