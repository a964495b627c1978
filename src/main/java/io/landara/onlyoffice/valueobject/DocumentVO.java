/*
 * Mutable holder of a document's title, file id and URL, used inside GenerateHtmlParam.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice文档信息
 */
@Getter
@Setter
@ToString
public class DocumentVO {

    private String title;

    private String fileId;

    private String url;
}
