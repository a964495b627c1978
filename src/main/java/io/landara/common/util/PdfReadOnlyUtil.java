/*
 * Transforms in-memory PDF bytes in two ways. It can encrypt a document with permissions that
 * forbid modification, or flatten each page into a rendered JPEG placed on a page of a new
 * document. Flattening first renders pages to temporary files through pdf2Image and
 * getImageResult, then embeds each image on a page sized to the image. The lowagie PdfReader
 * supplies the page count, while PDFBox does the loading, rendering, encryption and saving.
 */
package io.landara.common.util;

import com.lowagie.text.pdf.PdfReader;

import io.choerodon.core.exception.CommonException;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.apache.pdfbox.pdmodel.encryption.PDEncryption;
import org.apache.pdfbox.pdmodel.encryption.SecurityHandler;
import org.apache.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import org.apache.pdfbox.pdmodel.encryption.StandardSecurityHandler;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.springframework.util.FileCopyUtils;

/**
 * 文件只读
 *
 */
public class PdfReadOnlyUtil {

  /**
   * 印章pdf文件置为不可编辑
   *
   * @param pdfData 原生印章pdf
   * @param outputStream 带权限印章文件输出流
   * @param ownerPassword 属主口令
   * @param userPassword 用户口令
   */

  public static void fileReadOnly(byte[] pdfData, OutputStream outputStream,
      String ownerPassword, String userPassword) {
      // The security handler is prepared for this document before it is attached through a new
      // encryption dictionary, so the save writes the encrypted form. Any IOException becomes a
      // generic CommonException.
      try (PDDocument pdDocument =PDDocument.load(pdfData)) {
          AccessPermission accessPermission = new AccessPermission();
          accessPermission.setCanModify(false);
          // Locks the permission object so its flags cannot be changed later.
          accessPermission.setReadOnly();
          StandardProtectionPolicy spp = new StandardProtectionPolicy(ownerPassword, userPassword, accessPermission);
          SecurityHandler securityHandler = new StandardSecurityHandler(spp);
          securityHandler.prepareDocumentForEncryption(pdDocument);
          PDEncryption encryptionOptions = new PDEncryption();
          encryptionOptions.setSecurityHandler(securityHandler);
          pdDocument.setEncryptionDictionary(encryptionOptions);
          pdDocument.save(outputStream);
      } catch (IOException e) {
          throw new CommonException("error.error");
      }
  }

  /**
   * 印章pdf文件置为不可编辑
   *
   * @param pdfData 原生印章pdf
   * @param outputStream 带权限印章文件输出流
   */
  public static void fileReadOnly(byte[] pdfData, OutputStream outputStream) {
    // Passes null for both the owner and the user password.
    fileReadOnly(pdfData, outputStream, null, null);
  }

  /**
   * pdf文件内容转换为图片，再将图片放入新的PDF中
   */
  public static void pdfContentToImage(byte[] pdfData, OutputStream outputStream, Integer dpi) throws IOException {
    // With no dpi given, pages render at 300 dpi.
    dpi = ObjectUtils.defaultIfNull(dpi, 300);
    // A null page number makes pdf2Image render every page; "tempFile" becomes the prefix of each
    // temporary file name.
    List<File> images = pdf2Image(pdfData, "tempFile", dpi, null);
    try (PDDocument doc = new PDDocument()) {
      for (File image : images) {
        PDImageXObject pdImage = PDImageXObject.createFromByteArray(doc, FileCopyUtils.copyToByteArray(image),image.getName());
        // The page is sized in points equal to the image's pixel size. A letter page 8.5 inches
        // wide renders 2550 pixels wide at 300 dpi, so the new page is 2550 points wide.
        PDPage page = new PDPage(new PDRectangle(0, 0, pdImage.getWidth(), pdImage.getHeight()));
        doc.addPage(page);
        try (PDPageContentStream contents = new PDPageContentStream(doc, page, PDPageContentStream.AppendMode.APPEND, false)) {
          contents.drawImage(pdImage, 0, 0, pdImage.getWidth(), pdImage.getHeight());
        }
        // Each file is deleted once it is embedded. The finally block deletes the whole list
        // again, so files are still removed when an error stops the loop early.
        image.delete();
      }
      doc.save(outputStream);
    } finally {
      images.forEach(File::delete);
    }
  }

  /**
   * Page numbers are 0-based. A null, negative or too-large page renders all pages: for a 3-page
   * file, page 3 renders all three and page 1 renders only the second. The caller owns the
   * returned temporary files and must delete them.
   */
  public static List<File> pdf2Image(byte[] pdfData, String fileName, int dpi, Integer page) throws IOException {
    //存放生成的图片文件
    List<File> result = new ArrayList<>();
    PdfReader reader = new PdfReader(pdfData);
    int pages = reader.getNumberOfPages();
    if (page == null || page < 0 || page >= pages) {
      //页码无效时转换全部页
      for (int i = 0; i < pages; i++) {
        // getImageResult reloads the whole document from the bytes for every page.
        getImageResult(pdfData, result, fileName, i, dpi);
      }
    } else {
      getImageResult(pdfData, result, fileName, page, dpi);
    }

    return result;
  }

  private static void getImageResult(byte[] fileContents, List<File> result, String fileName, Integer page, int dpi) throws IOException {
    try (PDDocument pdDocument =PDDocument.load(fileContents)) {
      PDFRenderer renderer = new PDFRenderer(pdDocument);
      StringBuilder imgFilePath = new StringBuilder();
      imgFilePath.append(fileName);
      imgFilePath.append("_");
      // The file name uses the 1-based page number, e.g. "tempFile_1". createTempFile adds a
      // random part and ".jpg" in the default temp directory.
      imgFilePath.append(page + 1);
      BufferedImage image = renderer.renderImageWithDPI(page, dpi);
      File dstFile = File.createTempFile(imgFilePath.toString(), ".jpg");
      ImageIO.write(image, "jpg", dstFile);
      result.add(dstFile);
    }
  }

}
