/*
 * Carries the file id for a manual ONLYOFFICE save and exposes it as a one-entry map.
 */
package io.landara.onlyoffice.valueobject;

import java.util.Collections;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice手动保存参数
 */
@Getter
@Setter
@ToString
public class SaveParam {

    private String fileId;

    public Map<String, String> toMap() {
        // The returned map is immutable and keeps a null fileId as its value.
        return Collections.singletonMap("fileId", fileId);
    }
}
