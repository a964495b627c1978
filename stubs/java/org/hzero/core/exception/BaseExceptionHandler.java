// Stand-in for the HZero platform class of the same name: the base of controller exception handlers (no member is called).
package org.hzero.core.exception;

public class BaseExceptionHandler {
}
