/*
 * Carries one URL; the update test points it at the edited file.
 */
package io.landara.onlyoffice.valueobject;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * onlyOffice保存回调参数
 */
@Getter
@Setter
@ToString
public class SaveCallbackParam {

    private String url;
}
