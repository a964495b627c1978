/*
 * Describes one process variable by its name, type, scope, value and value URL; it is
 * Serializable, its value is an untyped Object, and Lombok supplies the accessors, builder and
 * constructors.
 */
package io.landara.common.infra.maskant.valueobject;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * 流程变量参数类
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
public class WorkFlowRestVariable implements Serializable {

    private String name;

    private String type;

    private RestVariableScope variableScope;

    private Object value;

    private String valueUrl;

    public enum RestVariableScope {

        LOCAL, GLOBAL
    }

}
