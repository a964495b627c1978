/*
 * Copies the key, MD5 and token URL of a file DTO into a Lombok value object and reports whether
 * any of them is set.
 */
package io.landara.common.infra.maskant.valueobject;

import java.util.Objects;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.hzero.boot.file.dto.FileSimpleDTO;

/**
 * FileSimpleDTO 包装类，提供空值判断
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class FileSimpleVO {

    private String md5;

    private String fileKey;

    private String fileTokenUrl;

    public FileSimpleVO(FileSimpleDTO file) {
        // A null DTO fails fast with a NullPointerException instead of producing an all-null
        // object.
        Objects.requireNonNull(file);
        this.fileKey = file.getFileKey();
        this.md5 = file.getMd5();
        this.fileTokenUrl = file.getFileTokenUrl();
    }

    public boolean isEmpty() {
        // The object is empty only when all three fields are null or zero-length; whitespace
        // counts as content, so " " alone makes it non-empty.
        return StringUtils.isEmpty(md5) && StringUtils.isEmpty(fileKey) && StringUtils.isEmpty(fileTokenUrl);
    }

    public boolean isNotEmpty() {
        return !isEmpty();
    }
}
