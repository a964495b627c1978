/*
 * Generic result wrapper. status marks success or failure, code and message describe a failure,
 * and object or map carry any payload. Lombok generates the accessors, constructors and builder.
 */
package io.landara.trx.domain.vo;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@AllArgsConstructor
@NoArgsConstructor
@Getter
@Setter
@ToString
@Builder
public class TrxCommonResponse {

  // 请求处理结果。true表示成功，false表示失败。
  private Boolean status;
  // 当status = false时的错误代码。
  private String code;
  // 当status = false时的错误信息。
  private String message;
  private Object object;
  private Map<String, Object> map;

  /**
   * Sets only status to true and leaves code, message, object and map null.
   */
  public static TrxCommonResponse success() {
    return TrxCommonResponse.builder().status(true).build();
  }
}
