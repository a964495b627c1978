/*
 * Holds an error response's code, failed flag and message; Lombok generates the accessors,
 * builder, toString and the no-arg and all-args constructors.
 */
package io.landara.common.infra.maskant.valueobject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 错误响应对象<br/>
 */
@Getter
@Setter
@ToString
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class ErrorResponseVO {

    private String code;

    private Boolean failed;

    private String message;

}
