/*
 * Checks the response of a remote HTTP call and returns its body, throwing CommonException when
 * the call failed. Every overload funnels into checkFailure(response, msg); the String-body
 * variants then pass the checked body through a caller-supplied mapper. Failure is detected from a
 * 4xx/5xx status, a null body outside 2xx, or a true "failed" flag in the body. That flag is read
 * from JSON text for String bodies and from the JSON conversion of any other object.
 */
package io.landara.common.util;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.choerodon.core.exception.CommonException;
import io.landara.common.infra.maskant.valueobject.ErrorResponseVO;

import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class FeignUtil {

  private static final Logger log = LoggerFactory.getLogger(FeignUtil.class);

  /**
   * Used both as a substring searched for in String bodies and as the JSON property read from
   * converted objects.
   */
  private static final String FAILED = "failed";

  /**
   * 基本数据类型包装类
   */
  private static final Set<Class> BASE_TYPE = new HashSet<>();

  static {
    // Boxed primitive bodies cannot carry a failed flag, so bodies of these classes are returned
    // without inspection.
    BASE_TYPE.add(Integer.class);
    BASE_TYPE.add(Long.class);
    BASE_TYPE.add(Byte.class);
    BASE_TYPE.add(Boolean.class);
    BASE_TYPE.add(Float.class);
    BASE_TYPE.add(Character.class);
    BASE_TYPE.add(Double.class);
    BASE_TYPE.add(Short.class);
  }

  public static <T> T checkFailure(ResponseEntity<? extends String> response, Function<String, T> mapper,
                                   String msg) {
    // The mapper runs only after the check passes; it can receive null when a 2xx response had no
    // body.
    String body = checkFailure(response, msg);
    return mapper.apply(body);
  }

  public static <T> T checkFailure(ResponseEntity<? extends String> response, Function<String, T> mapper) {
    String body = checkFailure(response, "");
    return mapper.apply(body);
  }

  public static <T> T checkFailure(ResponseEntity<T> response) {
    return checkFailure(response, "");
  }

  /**
   * 接口调用成功校验
   *
   * @param response 接口响应
   * @param msg      调用失败时的错误信息
   * @param <T>      body类型
   * @return 原始body
   */
  public static <T> T checkFailure(ResponseEntity<T> response, String msg) {
    Objects.requireNonNull(response);
    T body = response.getBody();
    HttpStatus status = response.getStatusCode();
    // A null body with a 2xx status skips every check and returns null, e.g. a 204 reply. Any
    // other response goes through the checks below, including 3xx responses that have a body.
    if (!(Objects.isNull(body) && status.is2xxSuccessful())) {
      if (status.is4xxClientError()
              || status.is5xxServerError()
              || Objects.isNull(body)) {
        log.error("error feign call, response is : {}", response.toString());
        // A null or empty msg falls back to the default code "error.feign.call".
        throw new CommonException(Optional.ofNullable(msg)
                .filter(StringUtils::isNotEmpty)
                .orElse("error.feign.call"));
      }
      //基本类型包装类直接返回
      if (BASE_TYPE.contains(body.getClass())) {
        return body;
      }
      //添加String类型判定,重要!!!
      if (body instanceof String) {
        //关键字不存在或位于开头时直接返回
        //否则尝试转换,转换成功确认是否失败,失败再抛异常
        String bodyStr = (String) body;
        // An index of -1, 0 or 1 returns at once. Text such as {"failed":true} has the keyword at
        // index 2, so it goes on to be parsed.
        if (bodyStr.indexOf(FAILED) <= 1) {
          return body;
        }
        try {
          // If the parsed failed flag is true, its message is thrown. A CommonException is not a
          // JSONException, so it passes the catch unchanged. Text holding the keyword that is not
          // valid JSON becomes a translator error.
          ErrorResponseVO errorResponseVO = JSONObject.parseObject(bodyStr
                  , ErrorResponseVO.class);
          if (Boolean.TRUE.equals(errorResponseVO.getFailed())) {
            throw new CommonException(errorResponseVO.getMessage());
          }
        } catch (JSONException e) {
          log.error("feign parse response json error:{}", response.toString());
          throw new CommonException("error.feign.translator.response");
        }
        return body;
      }


      try {
        // A JSON array has no failed flag and is returned unchanged. A JSON object with
        // failed=true is converted to ErrorResponseVO and its message is thrown. A conversion
        // error is only logged at debug level, and the body is returned.
        Object json = JSONObject.toJSON(body);
        if (json instanceof JSONArray) {
          return body;
        }
        JSONObject jsonObj = (JSONObject) json;
        if (Optional.ofNullable(jsonObj.getBoolean(FAILED)).orElse(false)) {
          ErrorResponseVO errorResponseVO = JSONObject.toJavaObject(jsonObj, ErrorResponseVO.class);
          throw new CommonException(errorResponseVO.getMessage());
        }
      } catch (JSONException e) {
        log.debug("json parse error: {}", body);
      }
    }
    return body;
  }

}
