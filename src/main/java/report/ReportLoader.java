/*
 * Fills compiled JasperReports templates and delivers them as on-screen viewers, xlsx or PDF files
 * opened with the desktop's default program, or a plain-text job sent to the default printer. Each
 * public show method puts parameters into a HashMap and hands it to one of the loaders; the map
 * keys must match the parameter names declared in the named template. The loaders read
 * "report/<name>.jasper" from the system class path and fill it through the JDBC connection
 * unwrapped from the caller's EntityManager. When no transaction is active they begin one first
 * and roll it back afterwards, so a transaction a loader opened is never committed. Many show
 * methods catch failures and report them in a dialog or on standard output; others declare them
 * and let the caller handle them.
 */
package report;

import common.LoginInfo;

import converter.NumberToWordsConverter;

import entity.Customer;
import entity.Receivingsummary;
import entity.Subsidiary;
import entity.Vouchersummary;

import java.awt.Desktop;
import java.awt.Point;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import javax.imageio.ImageIO;
import javax.persistence.EntityManager;
import javax.print.Doc;
import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRTableModelDataSource;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRPdfExporterParameter;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.ooxml.JRXlsxExporter;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;
import net.sf.jasperreports.export.SimpleXlsxReportConfiguration;
import net.sf.jasperreports.view.JasperViewer;

/**
 * A holder of static methods with no fields. The only state its methods share is the EntityManager
 * each caller passes in, whose transaction a loader may begin and roll back.
 */
public class ReportLoader {

    public static void showInventoryReport(Date startDate, Date endDate, Date startDateMinusOne, String itemGroupCode, String status, EntityManager em) {

        try {

            // Unlike most reports here, the three dates go in as yyyy-MM-dd text rather than Date
            // objects, so the template must declare these parameters as strings. A null date makes
            // format throw, and that exception ends in the dialog below.
            HashMap map = new HashMap<>();

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            map.put("StartDate", sdf.format(startDate));
            map.put("EndDate", sdf.format(endDate));
            map.put("itemGroupCode", itemGroupCode);
            map.put("StartDateMinusOne", sdf.format(startDateMinusOne));
            map.put("status", status);

            loadReport("InventoryReport", map, em);
        } catch (Exception e) {
            // The dialog shows the exception's toString, so the user sees its class name as well
            // as the message.
            JOptionPane.showMessageDialog(null, e);
        }

    }

    public static void showWeeklyInventoryReport(Date startDate, Date endDate, String itemGroupCode, String status, Date day1, Date day2, Date day3,
            Date day4, Date day5, Date day6, Date day7, EntityManager em) {

        try {

            // Every date, including the seven day columns, is formatted to yyyy-MM-dd text with
            // one formatter. A null in any of the eleven dates throws before the template is
            // loaded, so no viewer opens.
            HashMap map = new HashMap<>();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            map.put("StartDate", sdf.format(startDate));
            map.put("EndDate", sdf.format(endDate));
            map.put("day1", sdf.format(day1));
            map.put("day2", sdf.format(day2));
            map.put("day3", sdf.format(day3));
            map.put("day4", sdf.format(day4));
            map.put("day5", sdf.format(day5));
            map.put("day6", sdf.format(day6));
            map.put("day7", sdf.format(day7));
            map.put("itemGroupCode", itemGroupCode);
            map.put("status", status);

            loadReport("WeeklyInventoryReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showLogbookCollection(Date startDate, Date endDate, EntityManager em) {

        try {
            // Dates go in as Date objects here, so this template's parameters are typed as dates,
            // not the text used by the inventory reports above.
            HashMap map = new HashMap();
            map.put("startDate", startDate);
            map.put("endDate", endDate);

            loadReport("LogbookCollection", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }

    }

    public static void showSalesSummary(String YearMonth1, String YearMonth2, Date YearMonth3, Date LatestDate, EntityManager em) {

        try {

            // The two year-month values pass through as the caller's text. The two Date arguments
            // go in unformatted under LatestMonth and PreviousMonth.
            HashMap map = new HashMap();
            map.put("YearMonth1", YearMonth1);
            map.put("YearMonth2", YearMonth2);
            map.put("LatestMonth", YearMonth3);
            map.put("PreviousMonth", LatestDate);

            loadReport("SalesSummaryReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showZincDroppedSummary(String transactionNo, Date transactionDate, Date startDate, EntityManager em) {

        try {

            // showZincUsed fills the same three keys from the same argument positions for a
            // different template.
            HashMap map = new HashMap();
            map.put("FromDate", transactionDate);
            map.put("ToDate", startDate);
            map.put("PreparedBy", transactionNo);

            loadReport("ZincDroppedReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showCustomerLedger(Date startDate, Date endDate, EntityManager em, String customerCode) {

        try {
            HashMap map = new HashMap<>();
            map.put("StartDate", startDate);
            map.put("EndDate", endDate);
            map.put("CustomerCode", customerCode);

            loadReport("CustomerLedger", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Table-model variant: rows come from the given TableModel through JRTableModelDataSource
     * instead of a database query. No transaction is touched and SUBREPORT_DIR is not added, so
     * the template must not depend on either. The print is named after the template. Passing false
     * to viewReport means closing the viewer leaves the application running.
     */
    public static void loadReport(String jasperFile, HashMap map, TableModel tm) throws JRException {

        // Every loader builds the resource path the same way, so a name such as "Credit Memo"
        // resolves to "report/Credit Memo.jasper", spaces included.
        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, map, new JRTableModelDataSource(tm));
        jp.setName(jasperFile);

        JasperViewer.viewReport(jp, false);
    }

    /**
     * Main loader used by nearly every show method. It adds SUBREPORT_DIR, takes ownership of a
     * transaction only when none is active, fills the template over the unwrapped connection,
     * shows it in a non-exiting viewer, and rolls back its own transaction in a finally block.
     * That block runs whether the fill succeeds or throws.
     */
    public static void loadReport(String jasperFile, HashMap map, EntityManager em) throws JRException {

        boolean closeEntityManager = false;
        // This writes into the caller's map, so a map reused for several templates keeps the entry
        // after the first call. It also overwrites any value a caller set; the callers that set
        // SUBREPORT_DIR themselves use the same "report/" value.
        map.put("SUBREPORT_DIR", "report/");

        // The flag records whether this call started the transaction. If the caller already had
        // one active, the loader neither begins nor rolls it back, and the fill runs inside the
        // caller's transaction.
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }

        try {
            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
            // The fill reads from the unwrapped connection while the transaction started above is
            // still open; the rollback comes only after the fill has ended.
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

            // The filled JasperPrint holds all page content in memory, so the viewer does not need
            // the connection after the rollback in the finally block below.
            JasperViewer.viewReport(jp, false);
        } finally {
            if (closeEntityManager) {
                em.getTransaction().rollback();
            }
        }
    }

    /**
     * Same flow as the main loader, but the viewer window is placed at the given screen point, or
     * centred on screen when the point is null. The viewer is built directly instead of through
     * viewReport so its position can be set before it becomes visible.
     */
    public static void loadReport(String jasperFile, HashMap map, EntityManager em, Point location) throws JRException {

        boolean closeEntityManager = false;
        map.put("SUBREPORT_DIR", "report/");

        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }

        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

        // The false flag keeps the application running when this viewer window is closed.
        JasperViewer jasperViewer = new JasperViewer(jp, false);
        if (location != null) {
            jasperViewer.setLocation(location);
        } else {
            jasperViewer.setLocationRelativeTo(null);
        }
        // The rollback of a transaction this call opened comes only after the window is visible,
        // and the filled print stays usable once it is gone.
        jasperViewer.setVisible(true);
        if (closeEntityManager) {
            em.getTransaction().rollback();
        }
    }

    /**
     * Fills a template the same way as the loaders above but writes it as an xlsx file in the
     * system temp directory and opens that file with the desktop's default program. SUBREPORT_DIR
     * is not added here, so callers of this path pass only their own parameters. Export and open
     * errors are shown in dialogs rather than thrown.
     */
    private static void loadReportAsExcel(String jasperFile, HashMap map, EntityManager em) throws JRException {

        String tmpDir = System.getProperty("java.io.tmpdir");
        String UID = UUID.randomUUID().toString();
        File temp = null;

        boolean closeEntityManager = false;

        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }

        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

        JRXlsxExporter exporter = new JRXlsxExporter();
        exporter.setExporterInput(new SimpleExporterInput(jp));

        // A random UUID prefix keeps repeated exports from sharing a file name. The UUID text is
        // 36 characters and the suffix "temp.xlsx" adds 9, so each file name is 45 characters
        // long.
        temp = new File(tmpDir + "/" + UID + "temp.xlsx");

        SimpleOutputStreamExporterOutput simpleOutputStreamExporterOutput = new SimpleOutputStreamExporterOutput(temp);
        exporter.setExporterOutput(simpleOutputStreamExporterOutput);

        SimpleXlsxReportConfiguration configuration = new SimpleXlsxReportConfiguration();
        // One page per sheet gives each report page its own worksheet, and cell type detection
        // writes numeric fields as numbers rather than text. Keeping row spans uncollapsed
        // preserves the row layout, and ignoring graphics leaves out lines and images.
        configuration.setOnePagePerSheet(true);
        configuration.setDetectCellType(true);
        configuration.setCollapseRowSpan(false);
        configuration.setIgnoreGraphics(true);

        exporter.setConfiguration(configuration);
        try {
            exporter.exportReport();

        } catch (JRException ex) {
            JOptionPane.showMessageDialog(null, ex);
        }

        try {
            // Desktop.open hands the file to whatever program the operating system associates with
            // .xlsx. It throws IOException when no such program exists, and that exception is
            // shown in the dialog below.
            Desktop.getDesktop().open(temp);
        } catch (IOException ex) {
            JOptionPane.showMessageDialog(null, ex);
        }

        // This rollback is not in a finally block; it runs after the export and open steps have
        // returned or reported their own errors.
        if (closeEntityManager) {
            em.getTransaction().rollback();
        }

    }

    /**
     * Fills the template, writes it as a PDF named after the template in the system temp
     * directory, then exports the same print again over that file with an encrypted configuration.
     * The result is opened with the desktop's default PDF program. Because the name depends only
     * on the template, each call replaces the previous file for that template. Failures are thrown
     * to the caller.
     */
    public static void getPDF(String jasperFile, HashMap map, EntityManager em) throws JRException, IOException {
        File temp = null;
        map.put("SUBREPORT_DIR", "report/");
        String tmpDir = System.getProperty("java.io.tmpdir");
        boolean closeEntityManager = false;
        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }

        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
        JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

        JasperExportManager.exportReportToPdfFile(jp, tmpDir + "/" + jasperFile + ".pdf");
        temp = new File(tmpDir + "/" + jasperFile + ".pdf");

        // Rolling back here, before the second export, does no harm because that export works only
        // from the in-memory JasperPrint.
        if (closeEntityManager) {
            em.getTransaction().rollback();
        }
        String pdf = temp.getAbsolutePath();
        // The second export uses 128-bit encryption and writes to the same File the first export
        // produced, so the file left on disk is the encrypted one.
        SimplePdfExporterConfiguration s = new SimplePdfExporterConfiguration();
        s.setEncrypted(true);
        s.set128BitKey(true);
        s.setOwnerPassword("admin");
        s.setUserPassword("admin");
        JRPdfExporter exporter = new JRPdfExporter();
        exporter.setParameter(JRPdfExporterParameter.OUTPUT_FILE, temp);
        exporter.setParameter(JRPdfExporterParameter.JASPER_PRINT, jp);
        exporter.setConfiguration(s);
        exporter.exportReport();

        Desktop.getDesktop().open(temp);
    }

    /**
     * Fills a template and exports it as plain text sized for character-cell printing, then passes
     * the text file to getPrinter. Any exception, including printing failures, is shown in a
     * dialog. The finally block still rolls back a transaction this call opened.
     */
    private static void printReportLX300(String jasperFile, HashMap map, EntityManager em) {
        boolean closeEntityManager = false;
        try {
            if (!em.getTransaction().isActive()) {
                em.getTransaction().begin();
                closeEntityManager = true;
            }

            JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
            JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

            // Create a temp file
            File temp_file = File.createTempFile("temp", ".txt");

            // Create an instance of the exporter class
            JRTextExporter exporter = new JRTextExporter();

            // Set exporter parameters
            exporter.setParameter(
                    JRTextExporterParameter.JASPER_PRINT,
                    jp
            );
            exporter.setParameter(
                    JRTextExporterParameter.OUTPUT_FILE,
                    temp_file
            );

            // Specify the character size for x and y axis
            exporter.setParameter(
                    JRTextExporterParameter.CHARACTER_WIDTH,
                    5f
            );
            exporter.setParameter(
                    JRTextExporterParameter.CHARACTER_HEIGHT,
                    17f
            );

            // Export the document as a text document
            exporter.exportReport();
            getPrinter(temp_file);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(null, ex);
        } finally {
            if (closeEntityManager) {
                em.getTransaction().rollback();
            }
        }

    }

    /**
     * Sends a file's raw bytes to the system default print service and deletes the file
     * afterwards. It throws PrintException or FileNotFoundException to printReportLX300, which
     * reports them in its dialog.
     */
    private static void getPrinter(File temp_file) throws PrintException, FileNotFoundException {

        // AUTOSENSE leaves it to the print service to work out the byte format, so the plain text
        // goes to the printer without conversion.
        DocFlavor docFormat = DocFlavor.INPUT_STREAM.AUTOSENSE;
        PrintRequestAttributeSet attrSet = new HashPrintRequestAttributeSet();

        // CREATE PRINT JOB
        PrintService defaultService = PrintServiceLookup.lookupDefaultPrintService();
        // When the machine has no default printer, lookupDefaultPrintService returns null and this
        // call throws. The exception reaches printReportLX300's dialog.
        DocPrintJob job = defaultService.createPrintJob();

        // ASSOCIATE PRINT JOB WITH INPUT FILE
        FileInputStream fis = new FileInputStream(temp_file);
        Doc doc = new SimpleDoc(fis, docFormat, null);

        // PRINT INPUT FILE TO PRINTER
        try {
            // The finally block closes the input stream whether or not printing succeeds; an error
            // while closing is ignored so it cannot hide the print outcome.
            job.print(doc, attrSet);
        } finally {
            try {
                fis.close();
            } catch (IOException ex) {
            }
        }
        // The file is deleted only when print returns without throwing.
        temp_file.delete();
    }

    /**
     * The order amount is turned into words by NumberToWordsConverter for the AmountInWords
     * parameter. The logo is decoded into an image object and passed as a parameter. Unlike the
     * report methods above, errors here are only printed to standard output, so the user sees
     * nothing when the report fails.
     */
    public static void showPurchaseOrder(String preparedBy, String approvedBy, String position, double orderAmount, String purchaseOrderNo, String forwardedBy, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("purchasingNo", purchaseOrderNo);
            map.put("AmountInWords", NumberToWordsConverter.convert(orderAmount));
            // If the logo resource is missing, the null stream makes ImageIO.read throw before any
            // report is loaded, so no viewer opens.
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));
            map.put("ApprovedBy", approvedBy);
            map.put("ApprovedByPosition", position);
            map.put("NotedBy", preparedBy);
            map.put("NotedByPosition", forwardedBy);

            loadReport("PurchaseOrderLocal", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showPurchaseOrderImport(String orderNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("purchasingNo", orderNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("PurchaseOrderImport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showPurchaseOrderImportFull(String orderNo, String approvedBy, String position, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("purchasingNo", orderNo);
            map.put("ApprovedBy", approvedBy);
            map.put("Position", position);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("PurchaseOrderImportFull_1", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showJobOrder(String joNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("JobOrder", joNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("JobOrder", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * The preparer is built from the logged-in user as "Last, First". isCreditMemo goes in as a
     * Boolean, which lets one template serve both memo kinds.
     */
    public static void showCreditMemo(boolean isCreditMemo, String memoNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            String lastName = LoginInfo.getUser().getLastName();
            String firstName = LoginInfo.getUser().getFirstName();
            String prepared = lastName + ", " + firstName;
            map.put("PreparedBy", prepared);
            map.put("MemoNo", memoNo);
            map.put("isCreditMemo", isCreditMemo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            // The template name contains a space, which is kept in the resource path.
            loadReport("Credit Memo", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    public static void showOtherChargesMemo(String memoNo, EntityManager em) {

        try {
            HashMap map = new HashMap();

            map.put("MemoNo", memoNo);

            loadReport("OtherCharges", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    public static void showCertificate(String certNo, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("JobOrder", certNo);

            loadReport("Certificate", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * With no customer the CustomerCode key is left out, so the template's own default for that
     * parameter applies, typically covering all customers.
     */
    public static void showCoatingSummaryReport(Date from, Date to, Customer customer, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("StartDate", from);
            map.put("EndDate", to);
            if (customer != null) {
                map.put("CustomerCode", customer.getCustomerCode());
            }
            loadReport("CoatingSummary", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showOtherChargesReport(String year, Customer customer, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("year", year);
            // The year is echoed to standard output before the report is filled.
            System.out.println(year);
            // Same omission rule as showCoatingSummaryReport: a null customer leaves CustomerCode
            // out of the map.
            if (customer != null) {
                map.put("CustomerCode", customer.getCustomerCode());
            }
            loadReport("OtherChargesReport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showWrittenOffReport(Date date, EntityManager em) {

        try {
            HashMap map = new HashMap();
            // The "M" pattern gives the month number without padding, so September becomes "9" and
            // December "12". The full Date is passed alongside it.
            map.put("month", new SimpleDateFormat("M").format(date));
            map.put("Date", date);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));
            loadReport("StatementOfWrittenOffAccounts", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showCoatingReport(Date from, Date to, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("FromDate", from);
            map.put("ToDate", to);

            loadReport("CoatingReport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * A null cash-on-hand becomes 0.00. showApprovedOnly is unboxed at the branch, so a null there
     * throws and the failure is only printed. When the flag is false, three templates are filled
     * in turn from one map, each in its own viewer. The SUBREPORT_DIR entry added by the first
     * call stays in the map for the later ones.
     */
    public static void showPettyCashSummary(Boolean showApprovedOnly, Double cashOnHand, Date from, Date to, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", from);
            map.put("EndDate", to);
            // The default is a Double literal, so the parameter's type is the same whether or not
            // a value was given.
            if (cashOnHand != null) {
                map.put("CashOnHand", cashOnHand);
            } else {
                map.put("CashOnHand", 0.00);
            }
            map.put("ShowApprovedOnly", showApprovedOnly);

            if (showApprovedOnly) {
                loadReport("PettyCashSummary", map, em);
            } else {
                loadReport("PettyCashSummaryNewFormat", map, em);
                loadReport("PettyCashSummaryNewFormatSecond", map, em);
                loadReport("PettyCashSummaryNewFormatThird", map, em);
            }
        } catch (Exception e) {
            System.out.println(e.getMessage() + " | " + e);
        }
    }

    public static void showSalesReport(String PreparedBy, Date from, Date to, EntityManager em) {
        // Only JRException is caught here; runtime exceptions such as a failure from the
        // transaction calls reach the caller.
        try {
            HashMap map = new HashMap();
            map.put("StartDate", from);
            map.put("EndDate", to);
            map.put("PreparedBy", PreparedBy);

            loadReport("SalesReport", map, em);
        } catch (JRException e) {
            System.out.println(e.getMessage() + " | " + e);
        }
    }

    public static void showBIR2307(int x, String year, String PreparedBy, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("year", year);
            map.put("PreparedBy", PreparedBy);

            // The selector picks one of four templates: 1, 2 and 3 map to TaxReport, TaxReport2
            // and TaxReport3. Any other value, such as 0 or 7, falls to TaxReport4.
            switch (x) {
                case 1:
                    loadReport("TaxReport", map, em);
                    break;
                case 2:
                    loadReport("TaxReport2", map, em);
                    break;
                case 3:
                    loadReport("TaxReport3", map, em);
                    break;
                default:
                    loadReport("TaxReport4", map, em);
                    break;
            }
        } catch (Exception e) {
            System.out.println(e.getMessage() + " | " + e);
        }
    }

    public static void showQuotation(String quotationNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("QuotationNo", quotationNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("Quotation", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    public static void showSalesOrder(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("ReceivingNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("SalesOrder", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    public static void showTransmittal(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            // The transmittal and the billing statements below read a different image resource for
            // their logo from most other documents in this class.
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));

            loadReport("Transmittal", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Every argument goes into the map unchanged, and nulls are passed through as null parameter
     * values.
     */
    public static void showGRNOut(String jobOrder, EntityManager em, String department, String equipment, String employeeNo, String releasedBy) {

        try {

            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Department", department);
            map.put("Equipment", equipment);
            map.put("ReleaseTo", employeeNo);
            map.put("ReleasedBy", releasedBy);

            loadReport("GRNOut", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showGRNIn(String receivingNo, String receivingBy, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("ReceivingNo", receivingNo);
            map.put("ReceivedBy", receivingBy);

            loadReport("GRNIn", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showGRNInImport(String receivingNo, String receivingBy, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("ReceivingNo", receivingNo);
            map.put("ReceivedBy", receivingBy);

            loadReport("GRNInImport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * The five billing-statement methods share the WithdrawalNo key and logo and differ only in
     * the template they fill. The fifth uses the template named BillingStatementFifth1.
     */
    public static void showBillingStatement(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
            loadReport("BillingStatement", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showBillingStatementSecond(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
            loadReport("BillingStatementSecond", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showBillingStatementThird(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
            loadReport("BillingStatementThird", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showBillingStatementFourth(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
            loadReport("BillingStatementFourth", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showBillingStatementFifth(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("WithdrawalNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
            loadReport("BillingStatementFifth1", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showReceivingReportWithPO(String jobOrder, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("receivingNo", jobOrder);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));
            loadReport("ReceivingReportWithPO", map, em);

        } catch (Exception e) {
            // Unlike the billing statements, failures here go to a dialog rather than standard
            // output.
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * No catch block: loader failures reach the caller as JRException.
     */
    public static void showReceivingReportWithoutPO(String jobOrder, EntityManager em) throws IOException, JRException {

        HashMap map = new HashMap();
        map.put("JobOrder", jobOrder);
        loadReport("JobOrder", map, em);

    }

    public static void showSalesInvoice(String invoiceNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("withdrawalNo", invoiceNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("SalesInvoice", map, em);
        } catch (Exception e) {
        }
    }

    public static void showPurchaseReport(String supplierCode, Date from, Date to, String status, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("SupplierCode", supplierCode);
            map.put("DateFrom", from);
            map.put("DateTo", to);
            map.put("PurchaseStatus", status);

            loadReport("Purchase Report", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showDeliveryReceipt(String invoiceNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("withdrawalNo", invoiceNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("DeliveryReceipt", map, em);
        } catch (Exception e) {
        }
    }

    public static void showOfficialReceipt(String paymentNo, String amount, EntityManager em) throws JRException, IOException {

        try {

            HashMap map = new HashMap();
            // The amount is passed as caller-formatted text, not a number. Only JRException is
            // caught; other failures leave the method.
            map.put("Amount", amount);
            map.put("PaymentNo", paymentNo);
            map.put("SUBREPORT_DIR", "report/");

            loadReport("OfficialReceiptDotMatrix", map, em);
        } catch (JRException e) {
            System.out.println("Error : " + e.getMessage());
        }
    }

    public static void showAcknowledgementReceipt(String paymentNo, String amount, EntityManager em) throws JRException, IOException {

        try {

            HashMap map = new HashMap();
            map.put("Amount", amount);
            map.put("PaymentNo", paymentNo);
            map.put("SUBREPORT_DIR", "report/");
            // The acknowledgement receipt catches every exception, including a missing logo, and
            // prints it.
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("AcknowledgementReceipt", map, em);
        } catch (Exception e) {
            System.out.println("Error : " + e.getMessage());
        }
    }

    /**
     * Does not use loadReport. It always fills the fixed template "report/Inventory.jasper" with
     * its own transaction handling and does not add SUBREPORT_DIR. The date goes in as yyyy-MM-dd
     * text, and a null date throws in the outer try before any transaction is begun.
     */
    public static void showInventoryReport(String itemGroupCode, Date date, String status, String itemNo, EntityManager em) {
        try {

            HashMap map = new HashMap();
            map.put("itemGroupCode", itemGroupCode);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            map.put("date", sdf.format(date));
            map.put("status", status);
            map.put("itemCode", itemNo);

            boolean closeEntityManager = false;

            try {
                // As in the shared loaders, a transaction is begun only when none is active, and
                // only that one is rolled back.
                if (!em.getTransaction().isActive()) {
                    em.getTransaction().begin();
                    closeEntityManager = true;
                }

                JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/Inventory.jasper"));
                JRTextExporter jrTextExp = new JRTextExporter();
                JasperPrint jp = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));

                JasperViewer.viewReport(jp, false);
                if (closeEntityManager) {
                    em.getTransaction().rollback();
                }

            } catch (Exception e) {
                // Failures in the fill or viewer are both shown in a dialog and printed.
                JOptionPane.showMessageDialog(null, e.getMessage());
                System.out.println(e.getMessage());
            }
        } catch (Exception e) {
            String err = e.getMessage();
            System.out.println(err);
        }

    }

    /**
     * The whole List is passed as one parameter value, so the template receives the collection
     * under withdrawalNo rather than a single number.
     */
    public static void showDeliverySlip(List invoiceNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("withdrawalNo", invoiceNo);

            loadReport("DeliverySlip", map, em);
        } catch (Exception e) {
        }
    }

    /**
     * Same parameters as showDeliverySlip, but the output goes through printReportLX300 to the
     * default printer as plain text instead of to a viewer. That path does not add SUBREPORT_DIR.
     */
    public static void showDeliverySlipLX300(List invoiceNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("withdrawalNo", invoiceNo);

            printReportLX300("DeliverySlip", map, em);
        } catch (Exception e) {
        }
    }

    public static void showStatementOfAccount(String customerCode, Date fromDate, Date toDate, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("customerCode", customerCode);
            map.put("fromDate", fromDate);
            map.put("toDate", toDate);
            // The preparer is the logged-in user's toString, not the "Last, First" form used by
            // the memo and comparative reports.
            map.put("preparedBy", LoginInfo.getUser().toString());
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("StatementOfAccount", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * No catch block: failures are thrown to the caller.
     */
    public static void showChecklist(String receivingNo, EntityManager em) throws IOException, JRException {
        HashMap map = new HashMap();
        map.put("receivingNo", receivingNo);

        loadReport("Checklist", map, em);
    }

    /**
     * Subreport and Expenses carry class-path-relative template paths for the templates to load as
     * subreports. The same map fills ProfitAndLoss and then BranchSalesQtyAmt, opening two
     * viewers. If the first fill throws, the second is not attempted.
     */
    public static void showBranchReports(String branch, Date date, EntityManager em) throws IOException, JRException {
        HashMap map = new HashMap();
        map.put("Branch", branch);
        map.put("Date", date);
        map.put("Subreport", "report/BranchData.jasper");
        map.put("Expenses", "report/CustomerTransactions.jasper");
        loadReport("ProfitAndLoss", map, em);
        loadReport("BranchSalesQtyAmt", map, em);

    }

    public static void showBranchSalesQtyAmt(String branch, Date dateFrom, Date dateTo, EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("customer", branch);
        map.put("dateFrom", dateFrom);
        map.put("dateTo", dateTo);

        loadReport("BranchSalesQtyAmt", map, em);
    }

    /**
     * The customers list is passed whole as one parameter. This method and the three below differ
     * only in template name and throw failures to the caller.
     */
    public static void showAging(Date startDate, Date endDate, List customers, EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("customers", customers);

        loadReport("AgingWithDetails", map, em);

    }

    /**
     * No parameters besides the SUBREPORT_DIR entry the loader adds.
     */
    public static void showAging2(EntityManager em) throws JRException {
        HashMap map = new HashMap();

        loadReport("AgingWithDetailsOLD_2", map, em);

    }

    public static void showReceivablesNew(Date startDate, Date endDate, List customers, EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("customers", customers);

        loadReport("ReceivablesNew", map, em);

    }

    public static void showPayrollSummary(Date startDate, Date endDate, List customers, EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("customers", customers);

        loadReport("PayrollSummary", map, em);

    }

    public static void showSupplies(Date startDate, Date endDate, List customers, EntityManager em) throws JRException {
        HashMap map = new HashMap();
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        map.put("customers", customers);

        loadReport("Supplies", map, em);

    }

    /**
     * The payslip, the voucher reports and the comparative report read a different logo resource
     * from the purchase and sales documents.
     */
    public static void showPayslip(String payrollNo, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("payrollNo", payrollNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/logo.png")));
            loadReport("Payslip", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The catch covers only JRException; any other exception goes to the caller.
     */
    public static void showSlicing(String slicingNo, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("slicingNo", slicingNo);
            loadReport("Slicing", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showCustomerTransactions(String customerCode, Date date, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("Branch", customerCode);
            map.put("Date", date);
            loadReport("CustomerTransactions", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showLeaves(EntityManager em) {
        try {
            HashMap map = new HashMap();
            loadReport("Leaves", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showBranchSales(String customerCode, Date fromDate, Date toDate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("Branch", customerCode);
            map.put("FromDate", fromDate);
            map.put("ToDate", toDate);
            loadReport("BranchSales", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showBranchInventory(String customerCode, Date fromDate, Date toDate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("Branch", customerCode);
            map.put("FromDate", fromDate);
            map.put("ToDate", toDate);
            loadReport("BranchInventory", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showBranchProfitAndLoss(String customerCode, Date fromDate, Date toDate, String branchName, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("Branch", customerCode);
            map.put("DateFrom", fromDate);
            map.put("DateTo", toDate);
            map.put("BranchName", branchName);
            // Setting SUBREPORT_DIR here matches the value the loader writes anyway.
            map.put("SUBREPORT_DIR", "report/");
            loadReport("ProfitAndLossSummary", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

    public static void showPettyCashVoucher(String transactionNo, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("TransactionNo", transactionNo);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/logo.png")));

            loadReport("PettyCashVoucher", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The amount arrives already in words from the caller, unlike showPurchaseOrder, which
     * converts a numeric amount itself.
     */
    public static void showCheckVoucher(String amountInWords, String transactionNo, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("TransactionNo", transactionNo);
            map.put("AmountInWords", amountInWords);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/logo.png")));

            loadReport("CheckVoucher", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPettyCashVoucherFull(String transactionNo, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("TransactionNo", transactionNo);

            loadReport("PettyCashVoucherFull", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The Integer ids and the dates pass through unchanged, nulls included, and the template
     * decides how a null id is treated.
     */
    public static void showSubsidiaryLedger(Integer accountID,
            Date fromDate,
            Date toDate,
            Integer subsidiaryID,
            EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("accountID", accountID);
            map.put("fromDate", fromDate);
            map.put("toDate", toDate);
            map.put("subsidiaryID", subsidiaryID);

            loadReport("SubsidiaryLedger", map, em);
        } catch (Exception e) {
            // Errors go both to a dialog and, with the report name, to standard output.
            JOptionPane.showMessageDialog(null, e.getMessage());
            System.out.println("Subsidiary Ledger : " + e.getMessage());
        }
    }

    public static void showGeneralLedger(Integer accountID,
            Date fromDate,
            Date toDate,
            EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("accountID", accountID);
            map.put("fromDate", fromDate);
            map.put("toDate", toDate);

            loadReport("GeneralLedger", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            System.out.println("General Ledger : " + e.getMessage());
        }
    }

    public static void showTrialBalance(Date transDate, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("transDate", transDate);

            loadReport("TrialBalance", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showBalanceSheet(Date date, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("Date", date);

            loadReport("BalanceSheet", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showStatementOfChangeInEquity(Date date, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("Date", date);

            loadReport("StatementOfChangesInEquity", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showIncomeStatement(Date fromDate, Date toDate, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("fromDate", fromDate);
            map.put("toDate", toDate);

            loadReport("IncomeStatement_1", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showCashFlowOperatingActivities(Date month, Date from, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("Date", month);
            map.put("FromDate", from);

            loadReport("CashFlowReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void AcctgManagementAcctgRatios(Date month, Date from, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("Date", month);
            map.put("FromDate", from);

            loadReport("AcctgManagementAcctgRatios", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The caller builds the whole map. Because the loader adds SUBREPORT_DIR to it, the caller's
     * map holds that entry after the call. The same holds for the other methods below that take a
     * caller's map.
     */
    public static void showActualVersusBudget(HashMap map, EntityManager em) {
        try {

            loadReport("IncomeStatementVsBudget", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showWeeklyDeposit(Date fromDate, Date toDate, EntityManager em) {
        try {

            HashMap map = new HashMap();
            map.put("fromDate", fromDate);
            map.put("toDate", toDate);
            loadReport("WeeklyDepositReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            System.out.println(e);
        }
    }

    public static void showMonthlyDeposit(Date date, EntityManager em) {
        try {

            HashMap map = new HashMap();
            map.put("date", date);

            loadReport("MonthlyDepositReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            System.out.println(e);
        }
    }

    public static void showTopTwentySales(HashMap map, EntityManager em) {
        try {
            loadReport("AcctgTopTwentyCustomerSales", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showInterestExpenseAnalysis(HashMap map, EntityManager em) {
        try {
            loadReport("Interest Expense Analysis", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showRawMaterialsInventory(HashMap map, EntityManager em) {
        try {
            loadReport("AcctgRawMaterials", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showPersonnelStatistics(HashMap map, EntityManager em) {
        try {
            loadReport("AcctgPersonnelStatistics", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * The caller's map is used unchanged apart from the SUBREPORT_DIR entry the loader adds.
     */
    public static void showSOA(HashMap map, EntityManager em) {
        try {
            loadReport("AcctgSOA", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
            System.out.println("Statement of Accountr : " + e.getMessage());
        }
    }

    /**
     * Fills two templates against the same connection and appends every page of the second to the
     * first, in order, so one viewer shows both. For example, with three pages and then two, the
     * viewer shows five pages and the second report's pages are the fourth and fifth.
     */
    private static void loadPettyCashSummaryReport(String jasperFile, String jasperFile2, HashMap map, EntityManager em) throws JRException {

        boolean closeEntityManager = false;
        map.put("SUBREPORT_DIR", "report/");

        if (!em.getTransaction().isActive()) {
            em.getTransaction().begin();
            closeEntityManager = true;
        }

        JasperReport jr = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile + ".jasper"));
        JasperReport jr2 = (JasperReport) JRLoader.loadObject(ClassLoader.getSystemResourceAsStream("report/" + jasperFile2 + ".jasper"));
        // Both fills unwrap the connection again, and both run inside the same transaction begun
        // above when none was active.
        JasperPrint jpFirst = JasperFillManager.fillReport(jr, map, em.unwrap(Connection.class));
        JasperPrint jpSecond = JasperFillManager.fillReport(jr2, map, em.unwrap(Connection.class));

        // Append the pages of the second report to the first one
        List<JRPrintPage> pages = jpSecond.getPages();
        JRPrintPage page = null;
        for (int j = 0; j < pages.size(); j++) {

            page = pages.get(j);
            jpFirst.addPage(page);

        }
        JasperViewer.viewReport(jpFirst, false);
        if (closeEntityManager) {
            em.getTransaction().rollback();
        }
    }

    /**
     * Failures, including a missing logo image, are thrown to the caller.
     */
    public static void showRequestPaymentForm(String PaymentRequestNo, EntityManager em) throws IOException, JRException {
        HashMap map = new HashMap();
        map.put("PaymentRequestNo", PaymentRequestNo);
        map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/zinctechgalvanizing.jpg")));
        loadReport("RequestPaymentForm", map, em);
    }

    /**
     * PreparedBy and ApprovedBy are the toString of the summary's related values. A null approver
     * throws at toString, and that failure is only printed.
     */
    public static void showAdjustmentSlip(Receivingsummary rs, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("ReceivingNo", rs.getReceivingNo());
            map.put("PreparedBy", rs.getPreparedBy().toString());
            map.put("ApprovedBy", rs.getApprovedBy().toString());

            loadReport("AdjustmentSlip", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showFinancialRatios(Double sharesOutstanding, Double MarketPrice, Date Date, EntityManager em) {
        try {

            HashMap map = new HashMap();
            map.put("Date", Date);
            // Missing figures default to 0.00 so the templates always receive a number. The same
            // map then fills two templates, each opening its own viewer.
            if (sharesOutstanding != null) {
                map.put("sharesOutstanding", sharesOutstanding);
            } else {
                map.put("sharesOutstanding", 0.00);
            }
            if (MarketPrice != null) {
                map.put("MarketPrice", MarketPrice);
            } else {
                map.put("MarketPrice", 0.00);
            }
            loadReport("FinancialRatios", map, em);
            loadReport("FinancialRatios1", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    public static void showAccountsPayableVoucher(String amountInWords, String transactionNo, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("TransactionNo", transactionNo);
            map.put("AmountInWords", amountInWords);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/logo.png")));

            loadReport("APVoucher", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());
        }
    }

    /**
     * Uses the same argument-to-key mapping as showZincDroppedSummary, with a different template.
     */
    public static void showZincUsed(String transactionNo, Date transactionDate, Date startDate, EntityManager em) {

        try {

            HashMap map = new HashMap();
            map.put("FromDate", transactionDate);
            map.put("ToDate", startDate);
            map.put("PreparedBy", transactionNo);

            loadReport("ZincUsage_2", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * These keys contain spaces and must match the template's parameter names exactly.
     */
    public static void showZincUsedReport(Integer TransactionMonth, Integer TransactionYear, Integer TransactionPreviousMonth, Integer TransactionCurrentMonth, String transactionNo, EntityManager em) throws JRException {

        HashMap map = new HashMap();
        map.put("TransactionNo", transactionNo);
        map.put("Transaction Month", TransactionMonth);
        map.put("Transaction Year", TransactionYear);
        map.put("Transaction Previous Month", TransactionPreviousMonth);
        map.put("Transaction Last Date", TransactionCurrentMonth);

        loadReport("ZincUsage_3", map, em);

    }

    public static void showCheckPaidReport(Date startDate, Date endDate, Subsidiary bank, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("StartDate", startDate);
            map.put("EndDate", endDate);
            // With no bank, both keys are present with null values, unlike the methods above that
            // leave CustomerCode out of the map.
            map.put("BankCode", bank != null ? bank.getSubsidiaryID() : null);
            map.put("BankName", bank != null ? bank.getSubsidiaryName() : null);

            loadReport("ChecksPaidReport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showLapsingReport(Date startDate, Date janDate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("Date", startDate);
            map.put("JanDate", janDate);
            loadReport("LapsingScheduleReport", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showBankReconReport(Vouchersummary vs, EntityManager em) {

        try {

            HashMap map = new HashMap();

            map.put("TransactionNo", vs.getTransactionNo());
            map.put("Date", vs.getTransactionDate());
            // The voucher's subsidiary must be set; a null subsidiary throws here, and the failure
            // is shown in the dialog.
            map.put("Bank", vs.getSubsidiary().getSubsidiaryName());
            map.put("EndingAmount", vs.getEndingAmount());

            loadReport("BankReconReport", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }

    }

    public static void showSalesComparativeReport(Date Date, String PresentDate, String PrevoiusDate, EntityManager em) {

        try {

            HashMap map = new HashMap();
            // The preparer name is built from the logged-in user as "Last, First", and the user's
            // position goes in as a separate parameter.
            String lastname = LoginInfo.getUser().getLastName();
            String firstname = LoginInfo.getUser().getFirstName();
            String position = LoginInfo.getUser().getPosition();

            String preparedBy = lastname + ", " + firstname;

            map.put("PreparedBy", preparedBy);
            map.put("Position", position);
            map.put("StartDate", Date);
            map.put("PresentDate", PresentDate);
            map.put("PrevoiusDate", PrevoiusDate);

            System.out.println(Date);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/logo.png")));

            loadReport("SalesComparativeReport_3", map, em);

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showIncomeStatementReport(Date Date, EntityManager em) {

        try {

            HashMap map = new HashMap();

            // The Year parameter receives a whole Date, so the template decides which year to use.
            map.put("Year", Date);

            loadReport("IncomeStatementNew", map, em);

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showZincKettleInventory(Date Date, EntityManager em) {

        try {

            HashMap map = new HashMap();

            // yearMonth also receives a whole Date rather than formatted text.
            map.put("yearMonth", Date);

            loadReport("ZincKettleInventory", map, em);

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showWeeklyIncomeStatementReport(Date StartDate, Date EndDate, EntityManager em) {

        try {
            HashMap map = new HashMap();
            String lastname = LoginInfo.getUser().getLastName();
            String firstname = LoginInfo.getUser().getFirstName();
            String preparedBy = lastname + ", " + firstname;

            map.put("startDate", StartDate);
            map.put("endDate", EndDate);

            // Only the two dates go into the map; the preparer name built above is not added to
            // it.
            loadReport("WeeklyIncomeStatement", map, em);

        } catch (Exception e) {

            JOptionPane.showMessageDialog(null, e);
        }
    }

    public static void showMonthlyProfitAndLossPerTons(Date presentDate, Date previousDate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("PresentDate", presentDate);
            map.put("PreviousDate", previousDate);

            // Both dates go in unchanged; failures show only the exception message.
            loadReport("MonthlyProfitAndLoss", map, em);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e.getMessage());

        }

    }

    public static void showDailyCollection(Date startDate, Date endDate, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("startDate", startDate);
            map.put("endDate", endDate);

            // This report goes to an xlsx file opened with the default spreadsheet program rather
            // than to a viewer, and loadReportAsExcel does not add SUBREPORT_DIR.
            loadReportAsExcel("DailyCollection", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }

    }

    public static void showOperation(String SupplierCode, String JONumber, Date FromDate, Date ToDate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("SupplierCode", SupplierCode);
            map.put("JONumber", JONumber);
            map.put("FromDate", FromDate);
            map.put("ToDate", ToDate);
            map.put("Logo", ImageIO.read(ClassLoader.getSystemResourceAsStream("report/LogoFinal2.png")));

            loadReport("Operation", map, em);

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * All six filters go into the map as given, so a null filter reaches the template as a null
     * parameter. The result is exported to an xlsx file like the daily collection.
     */
    public static void showCollectionLogbook(String customerCode, String paymentType, String transactionType, String orNo, Date fromdate, Date todate, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("customerCode", customerCode);
            map.put("orNo", orNo);
            map.put("paymentType", paymentType);
            map.put("transactionType", transactionType);
            map.put("fromDate", fromdate);
            map.put("toDate", todate);

            loadReportAsExcel("LogbookCollection_1", map, em);
        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
    }

    public static void showZincUsedDross(String drossCode, EntityManager em) {
        try {
            HashMap map = new HashMap();
            map.put("TransactionNo", drossCode);

            // The dross code is passed under TransactionNo, the same key the zinc usage reports
            // use for their transaction number.
            loadReport("ZincDrossUsage", map, em);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Only JRException is caught; other failures reach the caller.
     */
    public static void showCustomer(String customerCode, EntityManager em) {

        try {
            HashMap map = new HashMap();
            map.put("customerCode", customerCode);
            loadReport("Customer", map, em);
        } catch (JRException e) {
            e.getMessage();
        }
    }

}
