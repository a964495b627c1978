/*
 * Talks to the OnlyOffice document server using settings from OneOfficeConfig. The getGenerateHtml
 * overloads assemble a request holding the document title, id and URL, the current user as editor,
 * permissions, optional customization, an extra tag and a callback URL. They serialize it to JSON
 * with the endpoint and access token, pass it to HttpRequestHelper and return the reply's string
 * form. saveDoc posts save parameters as JSON to the save endpoint and tolerates a 400 reply.
 * buildUrl joins each base and path.
 */
package io.landara.onlyoffice.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.choerodon.core.exception.CommonException;
import io.choerodon.core.oauth.CustomUserDetails;
import io.choerodon.core.oauth.DetailsHelper;
import io.landara.common.exception.HttpResponseException;
import io.landara.common.util.HttpUtil;
import io.landara.onlyoffice.config.OneOfficeConfig;
import io.landara.onlyoffice.util.HttpRequestHelper;
import io.landara.onlyoffice.valueobject.CustomizationParam;
import io.landara.onlyoffice.valueobject.DocumentVO;
import io.landara.onlyoffice.valueobject.EditorVO;
import io.landara.onlyoffice.valueobject.GenerateHtmlParam;
import io.landara.onlyoffice.valueobject.PermissionVO;
import io.landara.onlyoffice.valueobject.RequestParamVO;
import io.landara.onlyoffice.valueobject.SaveParam;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;

public class OneOfficeService {
    private static final Logger log = LoggerFactory.getLogger(OneOfficeService.class);

    private final OneOfficeConfig config;

    public OneOfficeService(final OneOfficeConfig config) {
        this.config = config;
    }

    public String getGenerateHtml(final String textFileKey,
                                  final String fileUrl,
                                  final String fileName,
                                  final PermissionVO permission,
                                  final String extraParamType,
                                  final String callBackEndUrl
    ) throws Exception {
        // Same as the next overload, but with no customization.
        return HttpRequestHelper.sendRequestToDocumentServer(generateRequestParam(textFileKey, fileUrl, fileName, permission, extraParamType, callBackEndUrl)).toString();
    }

    public String getGenerateHtml(
            final String textFileKey,
            final String fileUrl,
            final String fileName,
            final PermissionVO permission,
            final CustomizationParam customizationParam,
            final String extraParamType,
            final String callBackEndUrl
    ) throws Exception {
        return HttpRequestHelper.sendRequestToDocumentServer(generateRequestParam(textFileKey, fileUrl, fileName, permission, customizationParam, extraParamType, callBackEndUrl)).toString();
    }

    public void saveDoc(final SaveParam saveParam) {
        // A null saveParam fails here with NullPointerException before any request is sent.
        Objects.requireNonNull(saveParam);

        Map<String, String> token = new HashMap<>();
        // The access token is handed to HttpUtil in a map under the name "token", separate from
        // the JSON body built by saveParam.toMap().
        token.put("token", config.getAccessToken());

        try {
            JSONObject response = HttpUtil.sentPostWithJson(
                    this.buildUrl(config.getHost(), config.getSaveDocPath()),
                    saveParam.toMap(),
                    token
            );

            log.info("手动保存文件成功, 文件id：{}, 相应结果：{}", saveParam.getFileId(), response.toJSONString());
        } catch (HttpResponseException e) {
            // Only HttpResponseException is caught; other runtime exceptions from the post
            // propagate unchanged.
            if (e.getResponseCode() != HttpStatus.BAD_REQUEST.value()) {
                // 不是400 抛出异常
                log.error("手动保存文档发生错误", e);
                // 如果是其他异常，就把消息抛出来吧
                throw new CommonException(e.getMessage());
            }

            // 异常码是400 (文档不存在), 不抛出, 只记录警告
            log.warn("请求保存的文件不存在： " + saveParam.getFileId(), e);
        }
    }

    private RequestParamVO generateRequestParam(
            final String textFileKey,
            final String fileUrl,
            final String fileName,
            final PermissionVO permission,
            final String extraParamType,
            final String callBackEndUrl
    ) {
        return this.generateRequestParam(textFileKey, fileUrl, fileName, permission, null, extraParamType, callBackEndUrl);
    }

    private RequestParamVO generateRequestParam(
            final String textFileKey,
            final String fileUrl,
            final String fileName,
            final PermissionVO permission,
            final CustomizationParam customizationParam,
            final String extraParamType,
            final String callBackEndUrl
    ) {
        // The file key becomes the document id, fileName the title and fileUrl the address the
        // server fetches the document from.
        RequestParamVO paramVO = new RequestParamVO();
        DocumentVO document = new DocumentVO();
        document.setTitle(fileName);
        document.setFileId(textFileKey);
        document.setUrl(fileUrl);

        EditorVO editor = new EditorVO();
        // The callback address is the configured base joined with the caller's path, so each
        // caller chooses its own endpoint under one base.
        editor.setCallbackUrl(buildUrl(config.getCallBackUrl(), callBackEndUrl));

        // If getUserDetails returns null, or the user has no id, the next line throws
        // NullPointerException, so this needs a request context with a logged-in user.
        CustomUserDetails userDetails = DetailsHelper.getUserDetails();
        editor.setUserId(userDetails.getUserId().toString());
        editor.setUserName(userDetails.getRealName());

        GenerateHtmlParam generateHtmlParam = new GenerateHtmlParam();
        generateHtmlParam.setDocument(document);
        generateHtmlParam.setEditor(editor);
        generateHtmlParam.setExtra(extraParamType);
        generateHtmlParam.setPermissions(permission);
        // customizationParam may be null; the overloads without it pass null.
        generateHtmlParam.setCustomization(customizationParam);

        // The token and target URL travel beside the body rather than inside it; the body is the
        // fastjson serialization of generateHtmlParam.
        paramVO.setAccessToken(config.getAccessToken());
        paramVO.setRequestUrl(buildUrl(config.getHost(), config.getGenerateHtmlPath()));
        paramVO.setBodyJson(JSON.toJSONString(generateHtmlParam));

        log.debug("generateRequestParam param : {}", paramVO);

        return paramVO;
    }

    /**
     * Joins host and path with one slash at the seam, and throws NullPointerException if either is
     * null. "h/" + "/p" drops a slash to give "h/p". "h/" + "p" and "h" + "/p" are simply
     * concatenated to "h/p". "h" + "p" gets a slash inserted to give "h/p".
     */
    private String buildUrl(String host, String path) {
        Objects.requireNonNull(host);
        Objects.requireNonNull(path);

        final String fix = "/";
        if (host.endsWith(fix) && path.startsWith(fix)) {
            return host + path.substring(1);
        } else if (host.endsWith(fix) && !path.startsWith(fix)) {
            return host + path;
        } else if (!host.endsWith(fix) && path.startsWith(fix)) {
            return host + path;
        } else {
            return host + fix + path;
        }
    }
}
