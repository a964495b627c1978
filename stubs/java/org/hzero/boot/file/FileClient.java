// Stand-in for the HZero file service client: an in-memory file store on this machine. A file's key is
// bucket/tenant/uuid@name, its url http://localhost:<port>/key, and its signed url that url with a token, which
// the host serves over HTTP (host.FileServiceController).
package org.hzero.boot.file;

import io.choerodon.core.exception.CommonException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.hzero.boot.file.dto.FileSimpleDTO;
import org.springframework.core.env.Environment;
import org.springframework.util.DigestUtils;
import org.springframework.web.multipart.MultipartFile;

public class FileClient {

    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    private final Environment environment;

    public FileClient(Environment environment) {
        this.environment = environment;
    }

    public FileSimpleDTO uploadFileWithMD5(Long organizationId, String bucketName, String directory, String fileName,
                                           Integer docType, MultipartFile multipartFile) {
        // The directory and docType arguments are ignored in this stub, which keeps the bytes in
        // memory under bucket/tenant/id@name, whereas HZero's client sends the upload to its
        // remote file service.
        String key = bucketName + "/" + organizationId + "/" + UUID.randomUUID().toString().replace("-", "") + "@" + fileName;
        store(key, bytes(multipartFile));
        return getSignedUrl(organizationId, key);
    }

    public InputStream downloadFile(Long organizationId, String bucketName, String url) {
        String key = keyOf(url);
        if (!key.startsWith(bucketName + "/")) {
            throw new CommonException("hfle.error.file_not_found");
        }
        return new ByteArrayInputStream(content(key));
    }

    public void updateFile(Long organizationId, String key, MultipartFile multipartFile) {
        updateFile(organizationId, key, bytes(multipartFile));
    }

    public void updateFile(Long organizationId, String key, byte[] data) {
        content(key);
        store(key, data);
    }

    public void deleteFileByKey(Long organizationId, String fileKey) {
        files.remove(fileKey);
        tokens.remove(fileKey);
    }

    public FileSimpleDTO getSignedUrl(Long organizationId, String key) {
        return new FileSimpleDTO(DigestUtils.md5DigestAsHex(content(key)), key, signed(key));
    }

    public String getSignedUrl(Long organizationId, String bucketName, String url) {
        return signed(keyOf(url));
    }

    /**
     * 按文件key复制一份, 返回新key
     */
    public String copy(String key) {
        String newKey = key.replaceFirst("/[0-9a-f]{32}@", "/" + UUID.randomUUID().toString().replace("-", "") + "@");
        store(newKey, content(key));
        return newKey;
    }

    /**
     * 校验签名后读取文件
     */
    public byte[] readSigned(String key, String token) {
        if (token == null || !token.equals(tokens.get(key))) {
            throw new CommonException("hfle.error.token_invalid");
        }
        return content(key);
    }

    private String url(String key) {
        // Urls point at this application's own port, whereas HZero's come from the file service.
        return "http://localhost:" + environment.getProperty("local.server.port") + "/" + key;
    }

    private String signed(String key) {
        content(key);
        return url(key) + "?token=" + tokens.get(key);
    }

    private void store(String key, byte[] data) {
        files.put(key, data);
        tokens.put(key, UUID.randomUUID().toString().replace("-", ""));
    }

    private byte[] content(String key) {
        byte[] data = files.get(key);
        if (data == null) {
            throw new CommonException("hfle.error.file_not_found");
        }
        return data;
    }

    private String keyOf(String url) {
        String path = url.replaceFirst("^[a-z]+://[^/]+/", "").replace("%40", "@");
        int query = path.indexOf('?');
        return query == -1 ? path : path.substring(0, query);
    }

    private static byte[] bytes(MultipartFile multipartFile) {
        try {
            return multipartFile.getBytes();
        } catch (IOException e) {
            throw new CommonException("hfle.error.upload", e);
        }
    }
}
