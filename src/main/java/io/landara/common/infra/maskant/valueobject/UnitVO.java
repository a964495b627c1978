/*
 * Carries a unit's id, code and name as a mutable Lombok value object with a builder, both
 * constructors and toString.
 */
package io.landara.common.infra.maskant.valueobject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * 公司集团端视图对象<br/>
 */
@Getter
@Setter
@Builder
@AllArgsConstructor
@NoArgsConstructor
@ToString
public class UnitVO {

    private Long unitId;

    private String unitCode;

    private String unitName;

}
