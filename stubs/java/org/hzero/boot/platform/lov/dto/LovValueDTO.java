// Stand-in for the HZero platform class of the same name: one value of a value list.
package org.hzero.boot.platform.lov.dto;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class LovValueDTO {

    private String value;

    private String parentValue;
}
