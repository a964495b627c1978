/*
 * Turns exceptions thrown by controllers into ExceptionResponse bodies that carry ERROR-typed
 * messages. Each handler picks text for the caller's locale from locale(), which reads the current
 * user's language. It then builds a Message in one of two ways: getErrorMessage resolves a message
 * code through MessageAccessor, and generateErrorMessage wraps a literal description. The HTTP
 * status differs by handler: business and not-found errors return 200, request and duplicate-key
 * errors 400, and SQL grammar errors 500.
 */
package io.landara.common.handler;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.exception.ExceptionResponse;
import io.choerodon.core.exception.NotFoundException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.hzero.core.exception.BaseExceptionHandler;
import org.hzero.core.message.Message;
import org.hzero.core.message.MessageAccessor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.method.annotation.MethodArgumentTypeMismatchException;

/**
 * One端异常处理
 *
 */
@ControllerAdvice
public class HcbmControllerExceptionHandler extends BaseExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(HcbmControllerExceptionHandler.class);
    /**
     * Duplicate-key text keyed by the two locales that locale() can return, so a lookup with its
     * result finds an entry.
     */
    private static final Map<Locale, String> MAP = new HashMap<>();
    private static final String LOCALE_EN_US = "en_US";

    /**
     * Defaults to "current-server". logPrefix appends it with no separator, giving for example
     * "current-serverexception process {}".
     */
    @Value("${spring.application.name:current-server}")
    private String serverName;

    static {
        MAP.put(Locale.SIMPLIFIED_CHINESE, "实体字段重复");
        MAP.put(Locale.US, "Entity field is repeated");
    }

    /**
     * 处理业务异常
     *
     * @param exception 异常
     * @return 异常信息
     */
    @ExceptionHandler(CommonException.class)
    public ResponseEntity<ExceptionResponse> process(CommonException exception) {
        log.info(logPrefix("{}"), exception);
        // The exception code is the message key and also the default text, so a code with no
        // translation is shown verbatim. The parameters fill the message placeholders.
        ExceptionResponse es = new ExceptionResponse(getErrorMessage(exception.getCode(), exception.getParameters()));
        // Business errors deliberately use status 200, not an error status.
        return new ResponseEntity<>(es, HttpStatus.OK);
    }

    @ExceptionHandler(DuplicateKeyException.class)
    public ResponseEntity<ExceptionResponse> process(DuplicateKeyException exception) {
        log.info(logPrefix("{}"), exception);
        String message = null;
        try {
            // Only a failure inside locale() reaches the catch. The map itself holds both possible
            // keys.
            message = MAP.get(locale());
        } catch (Exception e) {
            // Logs the original exception, not the lookup failure e.
            log.trace(logPrefix("get massage exception {}"), exception);
        }
        ExceptionResponse er = new ExceptionResponse(generateErrorMessage(message));
        return ResponseEntity.badRequest().body(er);
    }

    @ExceptionHandler(MissingServletRequestParameterException.class)
    public ResponseEntity<ExceptionResponse> process(MissingServletRequestParameterException exception) {
        log.info(logPrefix("{}"), exception);
        // Uses the framework's localized text directly, without a message-code lookup.
        Message msg = generateErrorMessage(exception.getLocalizedMessage());
        return ResponseEntity.badRequest().body(new ExceptionResponse(msg));
    }

    @ExceptionHandler(MethodArgumentTypeMismatchException.class)
    public ResponseEntity<ExceptionResponse> process(MethodArgumentTypeMismatchException exception) {
        log.info(logPrefix("{}"), exception);
        String message = null;
        try {
            message = exception.getLocalizedMessage();
        } catch (Exception e) {
            log.trace(logPrefix("get massage exception {}"), exception);
        }
        // When no localized text is available, the exception class name stands in as the
        // description.
        Message msgObj = generateErrorMessage(message != null ? message : "MethodArgumentTypeMismatchException");
        return ResponseEntity.badRequest().body(new ExceptionResponse(msgObj));
    }

    @ExceptionHandler(ConstraintViolationException.class)
    public ResponseEntity<ExceptionResponse> process(ConstraintViolationException exception) {
        log.info(logPrefix("{}"), exception);
        // Each violation message is treated as a message code and resolved. Blank entries are
        // dropped both before and after resolution, and the rest are joined with ";". For example,
        // codes resolving to "X" and "Y" give "X;Y". An empty set of violations yields an empty
        // description.
        String message = exception.getConstraintViolations().stream().map(ConstraintViolation::getMessage).filter(StringUtils::isNoneBlank).map(this::getErrorMessage).map(Message::desc).filter(StringUtils::isNoneBlank).collect(Collectors.joining(";"));
        return ResponseEntity.badRequest().body(new ExceptionResponse(generateErrorMessage(message)));
    }
    @ExceptionHandler(NotFoundException.class)
    public ResponseEntity<ExceptionResponse> process(NotFoundException exception) {
        Map<Locale, String> exceptionMap = new HashMap<>();
        exceptionMap.put(Locale.SIMPLIFIED_CHINESE, "资源不存在");
        exceptionMap.put(Locale.US, "Resources do not exist");
        Message msgObj = getErrorMessage(exception.getMessage());
        // The lookup only replaces the resolved message with the generic not-found text for the
        // user's locale when the message code equals the exception message.
        if(msgObj.code().equals(exception.getMessage())){
            msgObj = generateErrorMessage(exceptionMap.get(locale()));
        }
        // Not-found is reported with status 200, like business errors.
        return ResponseEntity.status(HttpStatus.OK).body(new ExceptionResponse(msgObj));
    }
    @ExceptionHandler(BadSqlGrammarException.class)
    public ResponseEntity<ExceptionResponse> process(BadSqlGrammarException exception) {
        log.info(logPrefix("{}"), exception);
        Map<Locale, String> exceptionMap = new HashMap<>();
        exceptionMap.put(Locale.SIMPLIFIED_CHINESE, "数据库sql语句错误,请联系开发人员");
        exceptionMap.put(Locale.US, "There is something wrong with sql, please connect with the developer");
        String message = null;
        try {
            message = exceptionMap.get(locale());
        } catch (Exception e) {
            log.trace(logPrefix("get massage exception {}"), exception);
        }
        // Falls back to the US text when no locale-specific text was found.
        Message msgObj = generateErrorMessage(StringUtils.isNotEmpty(message) ? message : exceptionMap.get(Locale.US));
        // SQL grammar errors are the only case returned with status 500.
        return ResponseEntity.status(HttpStatus.INTERNAL_SERVER_ERROR).body(new ExceptionResponse(msgObj));
    }
    private Locale locale() {
        CustomUserDetails details = DetailsHelper.getUserDetails();
        Locale locale = Locale.SIMPLIFIED_CHINESE;
        // Only an exact "en_US" language switches to Locale.US. A missing user (null details) or
        // any other language gives simplified Chinese.
        if (details != null && LOCALE_EN_US.equals(details.getLanguage())) {
            locale = Locale.US;
        }
        return locale;
    }

    private String logPrefix(String content) {
        // Returns just the prefix for empty content.
        String prefix = serverName + "exception process ";
        if (StringUtils.isEmpty(content)) {
            return prefix;
        }
        return prefix + content;
    }

    private Message getErrorMessage(String code, Object[] args) {
        // The code doubles as the default text, so unresolved codes surface unchanged.
        Message message = MessageAccessor.getMessage(code, args, code, locale());
        // Every looked-up message is forced to the ERROR type.
        message.setType(Message.Type.ERROR.code());
        return message;
    }

    private Message getErrorMessage(String code) {
        Message message = MessageAccessor.getMessage(code, code, locale());
        message.setType(Message.Type.ERROR.code());
        return message;
    }

    private Message generateErrorMessage(String errorDesc) {
        // Builds a message with a null code, so the description is shown as given, with no lookup.
        return new Message(null, errorDesc, Message.Type.ERROR);
    }
}
