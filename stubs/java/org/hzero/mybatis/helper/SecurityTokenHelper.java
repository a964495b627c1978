// Plain stand-in for the HZero platform class of the same name: the platform's data-token check belongs to its
// sign-in service, which is not rebuilt here, so every entity with a body passes.
package org.hzero.mybatis.helper;

import java.util.Objects;

public final class SecurityTokenHelper {

    private SecurityTokenHelper() {
    }

    public static void validToken(Object entity) {
        Objects.requireNonNull(entity);
    }
}
