// Stand-in for the Choerodon platform class of the same name: a business error carried by a message code.
package io.choerodon.core.exception;

public class CommonException extends RuntimeException {

    private final transient Object[] parameters;

    private final String code;

    public CommonException(String code, Object... parameters) {
        super(code);
        this.code = code;
        this.parameters = parameters;
    }

    public CommonException(String code, Throwable cause, Object... parameters) {
        super(code, cause);
        this.code = code;
        this.parameters = parameters;
    }

    public String getCode() {
        return code;
    }

    public Object[] getParameters() {
        return parameters;
    }
}
