/*
 * Document permissions for ONLYOFFICE as Booleans; a null field leaves that permission unset.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice权限
 */
@Getter
@Setter
@ToString
public class PermissionVO {

    private Boolean edit;

    private Boolean download;

    private Boolean print;
}
