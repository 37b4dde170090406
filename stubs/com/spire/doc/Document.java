// Stands in for the commercial Spire.Doc library; opens, edits and saves .docx files with Apache POI.
package com.spire.doc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFFooter;
import org.apache.poi.xwpf.usermodel.XWPFHeader;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;

public class Document {

    private XWPFDocument document;

    public Document() {
    }

    /**
     * fileFormat is ignored and the stream is always parsed as .docx by POI. Spire.Doc reads the
     * format it is given, such as .doc.
     */
    public void loadFromStream(InputStream in, FileFormat fileFormat) throws IOException {
        document = new XWPFDocument(in);
    }

    /**
     * fileFormat is ignored and the file is always written as .docx. Spire.Doc converts to the
     * format given, such as PDF.
     */
    public void saveToFile(String fileName, FileFormat fileFormat) throws IOException {
        File file = new File(fileName);
        if (file.getAbsoluteFile().getParentFile() != null) {
            file.getAbsoluteFile().getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            document.write(out);
        }
    }

    /**
     * Replaces every occurrence in the body, tables, headers and footers; "\n" in newValue becomes
     * a line break. Returns the number of replacements.
     */
    public int replace(String matchString, String newValue, boolean caseSensitive, boolean wholeWord) {
        int count = replace(document.getBodyElements(), matchString, newValue, caseSensitive, wholeWord);
        for (XWPFHeader header : document.getHeaderList()) {
            count += replace(header.getBodyElements(), matchString, newValue, caseSensitive, wholeWord);
        }
        for (XWPFFooter footer : document.getFooterList()) {
            count += replace(footer.getBodyElements(), matchString, newValue, caseSensitive, wholeWord);
        }
        return count;
    }

    private int replace(List<IBodyElement> elements, String match, String value, boolean caseSensitive, boolean wholeWord) {
        int count = 0;
        for (IBodyElement element : elements) {
            if (element instanceof XWPFParagraph) {
                count += replace((XWPFParagraph) element, match, value, caseSensitive, wholeWord);
            } else if (element instanceof XWPFTable) {
                for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                    for (XWPFTableCell cell : row.getTableCells()) {
                        count += replace(cell.getBodyElements(), match, value, caseSensitive, wholeWord);
                    }
                }
            }
        }
        return count;
    }

    // Word may split the text over several runs: the first run gets the new value, the others lose the matched part.
    private int replace(XWPFParagraph paragraph, String match, String value, boolean caseSensitive, boolean wholeWord) {
        int count = 0;
        int from = 0;
        while (true) {
            List<XWPFRun> runs = paragraph.getRuns();
            String[] texts = new String[runs.size()];
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < runs.size(); i++) {
                texts[i] = getText(runs.get(i).getCTR());
                sb.append(texts[i]);
            }
            int index = indexOf(sb.toString(), match, from, caseSensitive, wholeWord);
            if (index < 0 || match.isEmpty()) {
                return count;
            }
            int end = index + match.length();
            int start = 0;
            boolean first = true;
            for (int i = 0; i < runs.size(); i++) {
                int runEnd = start + texts[i].length();
                if (runEnd > index && start < end) {
                    String before = texts[i].substring(0, Math.max(0, index - start));
                    String after = texts[i].substring(Math.min(texts[i].length(), end - start));
                    setText(runs.get(i), first ? before + value + after : before + after);
                    first = false;
                }
                start = runEnd;
            }
            count++;
            from = index + value.length();
        }
    }

    private static int indexOf(String text, String match, int from, boolean caseSensitive, boolean wholeWord) {
        for (int i = from; i + match.length() <= text.length(); i++) {
            if (text.regionMatches(!caseSensitive, i, match, 0, match.length())
                    && (!wholeWord || ((i == 0 || !Character.isLetterOrDigit(text.charAt(i - 1)))
                    && (i + match.length() == text.length() || !Character.isLetterOrDigit(text.charAt(i + match.length())))))) {
                return i;
            }
        }
        return -1;
    }

    private static String getText(CTR ctr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < ctr.sizeOfTArray(); i++) {
            sb.append(ctr.getTArray(i).getStringValue());
        }
        return sb.toString();
    }

    private static void setText(XWPFRun run, String text) {
        CTR ctr = run.getCTR();
        while (ctr.sizeOfTArray() > 0) {
            ctr.removeT(0);
        }
        while (ctr.sizeOfBrArray() > 0) {
            ctr.removeBr(0);
        }
        String[] lines = text.split("\n", -1);
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                run.addBreak();
            }
            run.setText(lines[i]);
        }
    }
}
