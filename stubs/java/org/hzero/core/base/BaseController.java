// Stand-in for the HZero platform class of the same name: the base of controllers, validating request objects.
package org.hzero.core.base;

import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;
import javax.validation.Validation;
import javax.validation.Validator;

public class BaseController {

    private static final Validator VALIDATOR = Validation.buildDefaultValidatorFactory().getValidator();

    protected void validObject(Object object, Class<?>... groups) {
        Set<ConstraintViolation<Object>> violations = VALIDATOR.validate(object, groups);
        if (!violations.isEmpty()) {
            throw new ConstraintViolationException(violations);
        }
    }
}
