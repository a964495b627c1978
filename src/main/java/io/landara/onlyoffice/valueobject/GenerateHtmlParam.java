/*
 * Bundles document, editor, permission and customization holders and an extra string into one
 * mutable parameter for page generation.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice生成页面参数
 */
@Getter
@Setter
@ToString
public class GenerateHtmlParam {

    private DocumentVO document;

    private EditorVO editor;

    private String extra;

    private PermissionVO permissions;

    private CustomizationParam customization;
}
