/*
 * Counts the pages of a PDF read from a stream, or copies chosen pages into a new document written
 * to an output stream. The single-page overload wraps its number in a list and delegates. Both
 * methods close the input stream they are given but leave the output stream open.
 */
package io.landara.common.util;

import com.lowagie.text.pdf.PdfReader;

import io.choerodon.core.exception.CommonException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * 本地pdf文件使用
 */
public class PdfUtil {

  public static void getPagesOfPdf(InputStream sourcePdf, OutputStream outputStream,int page) {
    List<Integer> pages = new ArrayList<>();
    pages.add(page);
    getPagesOfPdf(sourcePdf, outputStream, pages);
  }

  public static int getTotalPageOfPdf(InputStream sourcePdf) {
    Objects.requireNonNull(sourcePdf);
    // The lowagie reader reads the count; an IOException is wrapped in a CommonException with an
    // empty message.
    try(InputStream is = sourcePdf) {
      PdfReader reader = new PdfReader(is);
      return reader.getNumberOfPages();
    } catch (IOException e) {
      throw new CommonException("", e);
    }
  }

  public static void getPagesOfPdf(InputStream sourcePdf, OutputStream outputStream, List<Integer> pages) {
    Objects.requireNonNull(sourcePdf);
    Objects.requireNonNull(outputStream);
    // Checked only when JVM assertions are on; otherwise an empty list produces a saved document
    // with no pages.
    assert CollectionUtils.isNotEmpty(pages);
    try(InputStream is = sourcePdf; PDDocument pdDocument =PDDocument.load(is); PDDocument outDocument = new PDDocument()) {
      int pageTotal = pdDocument.getNumberOfPages();
      // Page numbers are 1-based, and all of them are checked before any copy. For a 5-page file,
      // 0 or 6 is rejected. Duplicates are not rejected, and the given order is kept.
      boolean result = pages.stream().anyMatch(pageNumber -> pageNumber < 1 || pageNumber > pageTotal);
      if(result){
        throw new CommonException("error.invalid.page");
      }
      for (Integer page : pages) {
        // The source document stays open until after the save, because the try closes its
        // resources only after outDocument.save returns.
        outDocument.addPage(pdDocument.getPage(page-1));
      }
      outDocument.save(outputStream);
    } catch (IOException e) {
      throw new CommonException("", e);
    }
  }



}
