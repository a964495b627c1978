/*
 * Checks the PDF page, encryption and rendering helpers against small PDFs built in memory. Pages
 * differ only in width, so which pages an output holds, and in what order, is read back from their
 * media box widths. Rendered images are checked by their pixel width.
 */
package io.landara.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import io.choerodon.core.exception.CommonException;
import io.landara.common.util.PdfReadOnlyUtil;
import io.landara.common.util.PdfUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.encryption.AccessPermission;
import org.junit.jupiter.api.Test;

class PdfHelpersTest {

    /**
     * A PDF whose page i (from 1) is 100 + 10 * i points wide.
     */
    private static byte[] pdf(int pages) throws IOException {
        try (PDDocument document = new PDDocument(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            for (int i = 1; i <= pages; i++) {
                // Page i is 100 + 10 * i points wide and 150 high, so pdf(3) gives widths 110, 120
                // and 130.
                document.addPage(new PDPage(new PDRectangle(100 + 10 * i, 150)));
            }
            document.save(out);
            return out.toByteArray();
        }
    }

    /**
     * Gives each page's media box width in page order, which names the source page it came from.
     */
    private static List<Float> widths(byte[] pdf) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            List<Float> widths = new ArrayList<>();
            document.getPages().forEach(page -> widths.add(page.getMediaBox().getWidth()));
            return widths;
        }
    }

    @Test
    void pdfUtilJob() throws IOException {
        assertThat(PdfUtil.getTotalPageOfPdf(new ByteArrayInputStream(pdf(3)))).isEqualTo(3);
        ByteArrayOutputStream one = new ByteArrayOutputStream();
        // Page numbers count from 1 here, so page 2 of pdf(3) comes out as the single width 120.
        PdfUtil.getPagesOfPdf(new ByteArrayInputStream(pdf(3)), one, 2);
        assertThat(widths(one.toByteArray())).containsExactly(120f);
        ByteArrayOutputStream two = new ByteArrayOutputStream();
        // The order of the list is kept: asking for 3 then 1 yields widths 130 then 110, not
        // source order.
        PdfUtil.getPagesOfPdf(new ByteArrayInputStream(pdf(3)), two, Arrays.asList(3, 1));
        assertThat(widths(two.toByteArray())).containsExactly(130f, 110f);

        // 0 and 4 lie just outside pages 1 to 3, so both ends of the range are expected to fail
        // with error.invalid.page.
        for (int page : new int[]{0, 4}) {
            assertThatThrownBy(() -> PdfUtil.getPagesOfPdf(new ByteArrayInputStream(pdf(3)), new ByteArrayOutputStream(), page))
                    .isInstanceOf(CommonException.class).hasMessage("error.invalid.page");
        }
    }

    @Test
    void readOnlyJob() throws IOException {
        ByteArrayOutputStream locked = new ByteArrayOutputStream();
        // The locked copy must open with the user password, and that user must be denied
        // modification.
        PdfReadOnlyUtil.fileReadOnly(pdf(2), locked, "owner", "user");
        try (PDDocument document = PDDocument.load(locked.toByteArray(), "user")) {
            assertThat(document.isEncrypted()).isTrue();
            assertThat(document.getCurrentAccessPermission().canModify()).isFalse();
        }
        ByteArrayOutputStream open = new ByteArrayOutputStream();
        // Without passwords the copy still loads with no password yet is encrypted; the stored
        // permission bits are read from the encryption dictionary, not from the access granted on
        // load.
        PdfReadOnlyUtil.fileReadOnly(pdf(2), open);
        try (PDDocument document = PDDocument.load(open.toByteArray())) {
            assertThat(document.isEncrypted()).isTrue();
            assertThat(new AccessPermission(document.getEncryption().getPermissions()).canModify()).isFalse();
        }
    }

    @Test
    void imageJob() throws IOException {
        List<File> all = PdfReadOnlyUtil.pdf2Image(pdf(3), "page", 20, null);
        assertThat(all).hasSize(3);
        // 20 acts as dots per inch: page 1 is 110 × 20 / 72 ≈ 30.6 points, giving an image 30
        // pixels wide.
        assertThat(ImageIO.read(all.get(0)).getWidth()).isEqualTo(30);
        // Index 3 is past the last page index of 2, and three images are still expected, as with
        // null.
        assertThat(PdfReadOnlyUtil.pdf2Image(pdf(3), "page", 20, 3)).hasSize(3);
        List<File> second = PdfReadOnlyUtil.pdf2Image(pdf(3), "page", 20, 1);
        assertThat(second).hasSize(1);
        // 120 × 20 / 72 ≈ 33.3 gives 33 pixels, so index 1 picked the second page: this index
        // counts from 0.
        assertThat(ImageIO.read(second.get(0)).getWidth()).isEqualTo(33);

        ByteArrayOutputStream images = new ByteArrayOutputStream();
        PdfReadOnlyUtil.pdfContentToImage(pdf(3), images, 20);
        try (PDDocument document = PDDocument.load(images.toByteArray())) {
            assertThat(document.getNumberOfPages()).isEqualTo(3);
            for (PDPage page : document.getPages()) {
                // Each page of the output is expected to hold exactly one XObject, the rendered
                // image of that page.
                assertThat(page.getResources().getXObjectNames()).hasSize(1);
            }
        }
    }
}
