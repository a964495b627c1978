// Stand-in for the Choerodon platform class of the same name: the resource asked for does not exist.
package io.choerodon.core.exception;

public class NotFoundException extends RuntimeException {

    public NotFoundException(String message) {
        super(message);
    }
}
