/*
 * Three ONLYOFFICE editor switches held as Boolean, so each may stay null when unset.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice页面设置
 */
@Getter
@Setter
@ToString
public class CustomizationParam {

    private Boolean autosave;

    private Boolean forcesave;

    private Boolean chat;
}
