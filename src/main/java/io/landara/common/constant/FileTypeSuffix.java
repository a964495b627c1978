/*
 * Shared lower-case file extension strings, without a leading dot, for documents, images, archives
 * and media; TAR_GZ is the only compound suffix.
 */
package io.landara.common.constant;

public interface FileTypeSuffix {

    String PDF = "pdf";

    String DOC = "doc";

    String DOCX = "docx";

    String XLS = "xls";

    String XLSX = "xlsx";

    String PPT = "ppt";

    String PPTX = "pptx";

    String TXT = "txt";

    String MD = "md";

    String PNG = "png";

    String JPG = "jpg";

    String JPEG = "jpeg";

    String GIF = "gif";

    String ZIP = "zip";

    String RAR = "rar";

    String TAR = "tar";

    String GZ = "gz";

    String TAR_GZ = "tar.gz";

    String     MP3   = "mp3";
    String     MP4   = "mp4";
}
