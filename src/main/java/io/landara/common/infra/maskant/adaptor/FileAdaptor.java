/*
 * Adapts raw bytes, streams and multipart uploads into the file client's multipart upload, and
 * wraps downloads, in-place updates, deletes, signed URLs and copies by key. Each upload path
 * spools its data into a commons-fileupload DiskFileItem, wraps it as a Spring MultipartFile and
 * hands it to FileClient, which returns the stored file's details as a FileSimpleVO. Overloads
 * without a type pass DEFAULT_DOC_TYPE, and the MultipartFile overload funnels into the stream
 * one. Copying by key is the one call made through FileFeign rather than FileClient.
 */
package io.landara.common.infra.maskant.adaptor;

import io.choerodon.core.exception.CommonException;
import io.landara.common.infra.maskant.feign.FileFeign;
import io.landara.common.infra.maskant.valueobject.FileSimpleVO;
import io.landara.common.util.FeignUtil;
import io.landara.common.util.HttpUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.io.IOUtils;
import org.hzero.boot.file.FileClient;
import org.hzero.boot.file.dto.FileSimpleDTO;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.commons.CommonsMultipartFile;

/**
 * 上传文件adaptor
 *
 */
@Component
public class FileAdaptor {

    private static final Logger log = LoggerFactory.getLogger(FileAdaptor.class);

    /**
     * Type passed by the upload overloads that take no type argument.
     */
    private static final int DEFAULT_DOC_TYPE = 1;

    /**
     * Form field name given to every DiskFileItem built here.
     */
    private static final String DEFAULT_FORM_FILE_FIELD_NAME = "file";

    private FileClient fileClient;
    private FileFeign fileFeign;

    public FileAdaptor(FileClient fileClient, FileFeign fileFeign) {
        this.fileClient = fileClient;
        this.fileFeign = fileFeign;
    }

    /**
     * Throws NullPointerException when organizationId is null, before any data is copied.
     */
    public FileSimpleVO uploadFileByMultipart(Long organizationId, String bucketName,
                                              String fileName, Integer type, byte[] fileData) {
        Objects.requireNonNull(organizationId);
        // The factory's defaults keep small content in memory and spill larger content to a
        // temporary file.
        DiskFileItem fileItem =
                (DiskFileItem) new DiskFileItemFactory().createItem(
                        DEFAULT_FORM_FILE_FIELD_NAME,
                        MediaType.MULTIPART_FORM_DATA_VALUE,
                        true,
                        fileName);

        // Both streams close here, so the item holds the full content before it is wrapped below;
        // any copy failure is logged and rethrown as CommonException "error.upload.file".
        try (InputStream input = new ByteArrayInputStream(fileData); OutputStream os = fileItem.getOutputStream()) {
            IOUtils.copy(input, os);
        } catch (Exception e) {
            log.error("Invalid file: " + e, e);
            throw new CommonException("error.upload.file");
        }

        MultipartFile multi = new CommonsMultipartFile(fileItem);
        // The third argument is always null on this path, and the returned DTO is wrapped
        // unchanged.
        FileSimpleDTO fileInfo = fileClient.uploadFileWithMD5(organizationId, bucketName, null, fileName, type, multi);
        return new FileSimpleVO(fileInfo);
    }

    public FileSimpleVO uploadFileByMultipart(Long organizationId, String bucketName,
                                              String fileName, byte[] fileData) {
        return uploadFileByMultipart(organizationId, bucketName, fileName, DEFAULT_DOC_TYPE, fileData);
    }

    /**
     * Takes ownership of fileInput: it is closed in the finally block whether the copy succeeds or
     * fails.
     */
    public FileSimpleVO uploadFileByMultipart(Long organizationId, String bucketName,
                                              String fileName, Integer type, InputStream fileInput) {
        Objects.requireNonNull(organizationId);
        DiskFileItem fileItem =
                (DiskFileItem) new DiskFileItemFactory().createItem(
                        DEFAULT_FORM_FILE_FIELD_NAME,
                        MediaType.MULTIPART_FORM_DATA_VALUE,
                        true,
                        fileName);

        // Only the output stream is closed by try-with-resources; the caller's input is closed in
        // the finally below.
        try (OutputStream os = fileItem.getOutputStream()) {
            IOUtils.copy(fileInput, os);
        } catch (Exception e) {
            log.error("Invalid file: " + e, e);
            throw new CommonException("error.upload.file");
        } finally {
            IOUtils.closeQuietly(fileInput);
        }

        MultipartFile multi = new CommonsMultipartFile(fileItem);
        FileSimpleDTO fileInfo = fileClient.uploadFileWithMD5(organizationId, bucketName, null, fileName, type, multi);
        return new FileSimpleVO(fileInfo);
    }

    public FileSimpleVO uploadFileByMultipart(Long organizationId, String bucketName,
                                              String fileName, InputStream fileInput) {
        return uploadFileByMultipart(organizationId, bucketName, fileName, DEFAULT_DOC_TYPE, fileInput);
    }

    /**
     * A null file fails with NullPointerException; the uploaded name is the file's original
     * filename and the type is DEFAULT_DOC_TYPE.
     */
    public FileSimpleVO uploadFileByMultipart(Long organizationId, String bucket, MultipartFile file) {
        Objects.requireNonNull(organizationId);
        try {
            // The stream overload closes the input stream obtained here.
            return uploadFileByMultipart(organizationId, bucket, file.getOriginalFilename(), file.getInputStream());
        } catch (IOException e) {
            // Only IOException from getInputStream is caught here; failures inside the delegate
            // already surface as CommonException.
            log.error("文件上传失败", e);
            throw new CommonException("error.upload.file");
        }
    }

    public byte[] getFileByte(Long organizationId, String url) {
        String[] fileUrlAttr = url.split("(://|/|%40|@)");
        if (fileUrlAttr.length == 6) {
            return getFileByte(organizationId, fileUrlAttr[2], url);
        } else {
            return getFileByte(organizationId, fileUrlAttr[3], url);
        }
    }

    public byte[] getFileByte(Long organizationId, String bucketName, String url) {
        try {
            // The downloaded stream is read fully into a byte array; an IOException becomes
            // CommonException "error.download.file".
            return HttpUtil.readInputStream(fileClient.downloadFile(organizationId, bucketName, url));
        } catch (IOException e) {
            log.error("下载文件数据错误", e);
            throw new CommonException("error.download.file", "${hzero.service.file.name:hzero-file}");
        }
    }


    /**
     * Overwrites the content stored under key using the same spooling as the uploads, then makes a
     * second call for a signed URL, which is skipped if the update throws.
     */
    public FileSimpleVO updateFile(Long organizationId, String key, String fileName, byte[] fileData) {
        Objects.requireNonNull(organizationId);
        DiskFileItem fileItem =
                (DiskFileItem) new DiskFileItemFactory().createItem(
                        DEFAULT_FORM_FILE_FIELD_NAME,
                        MediaType.MULTIPART_FORM_DATA_VALUE,
                        Boolean.TRUE,
                        fileName);
        try (OutputStream os = fileItem.getOutputStream();
             InputStream input = new ByteArrayInputStream(fileData)) {
            IOUtils.copy(input, os);
        } catch (Exception e) {
            log.error("Invalid file: " + e, e);
            throw new CommonException("error.upload.file");
        }
        MultipartFile multi = new CommonsMultipartFile(fileItem);
        fileClient.updateFile(organizationId, key, multi);
        return new FileSimpleVO(fileClient.getSignedUrl(organizationId, key));
    }

    /**
     * Sends the bytes directly, without building a multipart item.
     */
    public FileSimpleVO updateFile(Long organizationId, String key, byte[] fileData) {
        Objects.requireNonNull(organizationId);
        fileClient.updateFile(organizationId, key, fileData);
        return new FileSimpleVO(fileClient.getSignedUrl(organizationId, key));
    }


    public void deleteFile(Long organizationId, String fileKey) {
        Objects.requireNonNull(organizationId);
        fileClient.deleteFileByKey(organizationId, fileKey);
    }

    public String getSignedUrl(Long organizationId, String key) {
        Objects.requireNonNull(organizationId);
        // Returns only the token URL string, whereas getFileUrl wraps the whole signed-URL result.
        return this.fileClient.getSignedUrl(organizationId, key).getFileTokenUrl();
    }

    public String getSignedUrl(Long organizationId, String bucketName, String url) {
        Objects.requireNonNull(organizationId);
        log.debug("bucketName : {} and url : {}", bucketName, url);
        return fileClient.getSignedUrl(organizationId, bucketName, url);
    }


    public FileSimpleVO getFileUrl(Long organizationId, String fileKey) {
        Objects.requireNonNull(organizationId);
        return new FileSimpleVO(fileClient.getSignedUrl(organizationId, fileKey));
    }

    public String copyByFileKey(Long organizationId, String fileKey) {
        Objects.requireNonNull(organizationId);
        Objects.requireNonNull(fileKey);
        // fileKey is checked for null here as well as organizationId.
        ResponseEntity<String> responseEntity = fileFeign.copyByKey(organizationId, fileKey);
        // The response is passed through FeignUtil.checkFailure and its String result returned.
        return FeignUtil.checkFailure(responseEntity);
    }

}
