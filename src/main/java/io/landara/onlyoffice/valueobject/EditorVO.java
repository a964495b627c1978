/*
 * Mutable holder of the editing user's id and name plus the callback URL.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice编辑者信息
 */
@Getter
@Setter
@ToString
public class EditorVO {

    private String callbackUrl;

    private String userId;

    private String userName;
}
