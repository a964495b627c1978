// Stand-in for the Choerodon platform class of the same name: the error body a handler answers.
package io.choerodon.core.exception;

import lombok.Getter;
import org.hzero.core.message.Message;

@Getter
public class ExceptionResponse {

    private final Boolean failed = true;

    private final String code;

    private final String message;

    private final String type;

    public ExceptionResponse(Message message) {
        this.code = message.code();
        this.message = message.desc();
        this.type = message.type();
    }
}
