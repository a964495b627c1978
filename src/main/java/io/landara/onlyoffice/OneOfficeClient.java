/*
 * Connects stored tenant files to the OnlyOffice document server. generateHtml gets a signed URL
 * for the file key from the file adaptor and takes a display name from the key. It passes both,
 * with permissions and a callback path, to OneOfficeService, which posts to the server and returns
 * the reply as text. updateTextInfoByOnlyOffice handles the save callback by downloading the
 * edited content and overwriting the same file key. triggerSaveDoc asks the server to save a
 * document.
 */
package io.landara.onlyoffice;

import io.choerodon.core.exception.CommonException;
import io.landara.common.infra.maskant.adaptor.FileAdaptor;
import io.landara.common.util.HttpUtil;
import io.landara.onlyoffice.constant.OneOfficeConstant;
import io.landara.onlyoffice.service.OneOfficeService;
import io.landara.onlyoffice.valueobject.CustomizationParam;
import io.landara.onlyoffice.valueobject.PermissionVO;
import io.landara.onlyoffice.valueobject.SaveCallbackParam;
import io.landara.onlyoffice.valueobject.SaveParam;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneOfficeClient {
    private static final Logger log = LoggerFactory.getLogger(OneOfficeClient.class);

    private FileAdaptor fileAdaptor;

    private OneOfficeService oneOfficeService;

    private static final Pattern fileNamePattern = Pattern.compile("[0-9]/.+(@|%40)(.+)");

    public OneOfficeClient(final FileAdaptor fileAdaptor, final OneOfficeService oneOfficeService) {
        this.fileAdaptor = fileAdaptor;
        this.oneOfficeService = oneOfficeService;
    }

    /**
     * 生成onlyOffice需要的html
     *
     * @param tenantId        租户id
     * @param textFileKey     需要预览的文本信息文件key
     * @param permission      onlyoffice可识别的权限
     * @param customization   onlyOffice页面部分属性设置
     * @param callBackEndUrl  onlyOffice回调地址
     * @return                返回封装好的html信息
     */
    public String generateHtml(
            final Long tenantId,
            final String textFileKey,
            final PermissionVO permission,
            final CustomizationParam customization,
            final String callBackEndUrl
    ) {
        // 通过fileAdaptor获取可访问的文件地址
        String fileUrl = this.fileAdaptor.getSignedUrl(tenantId, textFileKey);
        String fileName = getFileNameFromKey(textFileKey);
        // Any exception from the service, checked or runtime, is logged by message and rethrown as
        // a CommonException with a fixed code, so callers see only that type.
        try {
            // 需要onlyoffice处理的信息是 文件key，文件地址，文件名，onlyOffice的权限
            return oneOfficeService
                    .getGenerateHtml(
                            textFileKey,
                            fileUrl,
                            fileName,
                            permission,
                            customization,
                            OneOfficeConstant.ExtraParamType.ONLY_OFFICE,
                            callBackEndUrl
                    );
        } catch (Exception e) {
            log.error("onlyOffice generateHtml method occur IOException,message was:" + e.getLocalizedMessage());
            throw new CommonException("error.onlyOffice.generateHtml");
        }
    }

    /**
     * 生成onlyOffice需要的html
     *
     * @param tenantId        租户id
     * @param textFileKey     需要预览的文本信息文件key
     * @param permission      onlyoffice可识别的权限
     * @param callBackEndUrl  onlyOffice回调地址
     * @return                返回封装好的html信息
     */
    public String generateHtml(
            final Long tenantId,
            final String textFileKey,
            final PermissionVO permission,
            final String callBackEndUrl
    ) {
        // Passes null customization, so the request leaves customization unset.
        return this.generateHtml(tenantId, textFileKey, permission, null, callBackEndUrl);
    }

    public void updateTextInfoByOnlyOffice(
            final Long tenantId,
            final SaveCallbackParam saveCallbackParam,
            final String fileKey) {
        log.debug("only office update text saveCallbackParam : {} and fileKey : {}", saveCallbackParam, fileKey);
        // Downloads the edited document from the URL given in the callback and writes it over
        // fileKey for the tenant; saveCallbackParam must not be null.
        this.fileAdaptor.updateFile(tenantId, fileKey, HttpUtil.downloadData(saveCallbackParam.getUrl()));
    }

    private String getFileNameFromKey(String filekey) {
        Matcher matcher = fileNamePattern.matcher(filekey);
        // find() lets the match start anywhere in the key; when nothing matches, the whole key is
        // used as the file name.
        if (matcher.find()) {
            return matcher.group(2);
        }
        return filekey;
    }

    public void triggerSaveDoc(final SaveParam saveParam) {
        // OneOfficeService.saveDoc treats a 400 reply as a missing document and only logs it, so
        // this call returns normally in that case.
        this.oneOfficeService.saveDoc(saveParam);
    }
}
