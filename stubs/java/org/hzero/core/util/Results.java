// Stand-in for the HZero platform class of the same name: builds a controller's success answers.
package org.hzero.core.util;

import org.springframework.http.ResponseEntity;

public final class Results {

    private Results() {
    }

    public static <T> ResponseEntity<T> success(T data) {
        return ResponseEntity.ok(data);
    }

    public static <T> ResponseEntity<T> success() {
        return ResponseEntity.ok().build();
    }
}
