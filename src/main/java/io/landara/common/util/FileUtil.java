/*
 * String helpers for file-name extensions. Each helper works from the last '.' in the name.
 * copyTypeSuffix combines getTypeSuffix and replaceTypeSuffix to give a target name the extension
 * of a source name.
 */
package io.landara.common.util;

import org.apache.commons.lang3.StringUtils;

public class FileUtil {

  /**
   * 替换附件后缀
   *
   * @param fileName  文件名
   * @param newSuffix 新后缀
   * @return 替换后缀后的文件名
   */
  public static String replaceTypeSuffix(String fileName, String newSuffix) {
    // The name comes back unchanged when it is null or empty, when the suffix is empty, or when it
    // already ends with the suffix, ignoring case. Examples: ("report.DOC", "pdf") gives
    // "report.pdf" and ("notes", "PDF") gives "notes.pdf".
    if (!StringUtils.isEmpty(fileName)
            && !StringUtils.isEmpty(newSuffix)
            && !StringUtils.endsWithIgnoreCase(fileName, newSuffix)) {
      String point = ".";
      int index = fileName.lastIndexOf(point);
      String suffixed = newSuffix.startsWith(point) ? newSuffix.toLowerCase() : point + newSuffix.toLowerCase();
      return index == -1 ? fileName + suffixed : fileName.substring(0, index) + suffixed;
    }
    return fileName;
  }

  /**
   * 获取附件后缀
   *
   * @param fileName 文件名
   * @return 不带点的后缀，无后缀时为空串
   */
  public static String getTypeSuffix(String fileName) {
    if (StringUtils.isEmpty(fileName)) {
      return "";
    }
    // Only the last extension is returned: "a.tar.gz" gives "gz", and a trailing dot as in "a."
    // gives "".
    int pointIndex = fileName.lastIndexOf(".");
    if (pointIndex == -1) {
      return "";
    } else {
      return fileName.substring(pointIndex + 1);
    }
  }

  /**
   * 移除附件后缀
   *
   * @param fileName 文件名
   * @return 去掉后缀的文件名
   */
  public static String removeTypeSuffix(String fileName) {
    if (StringUtils.isEmpty(fileName)) {
      return fileName;
    }
    int pointIndex = fileName.lastIndexOf(".");
    if (pointIndex == -1) {
      return fileName;
    } else {
      // The suffix starts at the last dot, so it is found again at pointIndex and the result is
      // the name before that dot: "a.tar.gz" gives "a.tar".
      String suffix = fileName.substring(pointIndex);
      int suffixIndex = fileName.lastIndexOf(suffix);
      if (suffixIndex == -1) {
        return fileName.substring(0, pointIndex);
      }
      return fileName.substring(0, suffixIndex);
    }
  }

  /**
   * A source without an extension yields "", so fileName is returned unchanged.
   */
  public static String copyTypeSuffix(String source, String fileName) {
    String suffix = getTypeSuffix(source);
    return replaceTypeSuffix(fileName, suffix);
  }
}
