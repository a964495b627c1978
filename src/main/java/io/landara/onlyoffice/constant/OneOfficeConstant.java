/*
 * Holds constants; ONLY_OFFICE is the extra tag sent when generating editor HTML.
 */
package io.landara.onlyoffice.constant;

public class OneOfficeConstant {

    private OneOfficeConstant() {
    }

    public interface ExtraParamType {
        String ONLY_OFFICE = "onlyOffice";
    }
}
