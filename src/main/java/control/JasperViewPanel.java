/*
 * Shows a JasperPrint report in its own window: a split pane with the JasperReports viewer on the
 * right and a column of controls on the left for print, quick print, PDF, Excel and text export,
 * followed by page navigation, zoom and page-number fields. viewReport is the entry point. The
 * constructor first builds the viewer, whose subclass hides its own toolbar and hands its
 * navigation, zoom and page controls to this panel's fields. Only then does it run initComponents,
 * which lays those same controls out in the left column. Each print and export handler reads the
 * stored jasperPrint and shows failures in an error dialog.
 */
package control;

import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.filechooser.FileNameExtensionFilter;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.export.JRTextExporter;
import net.sf.jasperreports.engine.export.JRTextExporterParameter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimpleXlsReportConfiguration;
import net.sf.jasperreports.view.JRViewer;

/**
 * Class to display Jasper Reports using the Jasper ReportViewer with additional
 * print, PDF, Excel and text export buttons.
 *
 */
public final class JasperViewPanel extends javax.swing.JPanel {

    /**
     * JRViewer wrapper which hides its toolbar and saves handles to the
     * save, navigation and zoom buttons and the page field.
     */
    private class ReportViewer extends JRViewer {

        /**
         * The btn fields and txtGoTo are the viewer's own controls, and the unqualified fields
         * assigned here belong to the enclosing JasperViewPanel, so the controls this panel later
         * lays out are the viewer's own objects rather than new ones.
         */
        public ReportViewer(JasperPrint jasperPrint) {
            super(jasperPrint);
            // Hiding the toolbar leaves the left-hand column as the only visible set of controls.
            tlbToolBar.setVisible(false);
            saveButton = btnSave;
            previousButton = btnPrevious;
            nextButton = btnNext;
            zoomInButton = btnZoomIn;
            zoomOutButton = btnZoomOut;
            firstPageButton = btnFirst;
            lastPageButton = btnLast;
            pageField = txtGoTo;
        }
    }
    /**
     * The report that every print and export handler works on; it is set once in JasperPrintView.
     */
    private JasperPrint jasperPrint;

    /**
     * Created before initComponents, so the navigation fields below already hold its controls when
     * the layout is built.
     */
    ReportViewer viewer;

    // <editor-fold defaultstate="collapsed" desc="Variables">
    private javax.swing.JButton excelButton;
    /**
     * firstPageButton, lastPageButton, nextButton, previousButton, pageField, zoomInButton and
     * zoomOutButton are filled by ReportViewer's constructor, not created by initComponents.
     */
    private javax.swing.JButton firstPageButton;
    private javax.swing.JButton lastPageButton;
    private javax.swing.JPanel leftPanel;
    private javax.swing.JTextField maxField;
    private javax.swing.JButton nextButton;
    private javax.swing.JTextField pageField;
    private javax.swing.JButton pdfButton;
    private javax.swing.JButton previousButton;
    private javax.swing.JButton printButton;
    private javax.swing.JButton quickPrintButton;
    /**
     * First set to the viewer's save button, then replaced in initComponents by a new button that
     * runs the text export.
     */
    private javax.swing.JButton saveButton;
    private javax.swing.JSplitPane splitPane;
    private javax.swing.JButton zoomInButton;
    private javax.swing.JButton zoomOutButton;
    // </editor-fold>

    /**
     * Static method to display a Jasper Report
     *
     * @param jasperPrint JasperPrint instance of the report
     */
    public static void viewReport(JasperPrint jasperPrint) {
        // The instance is not kept: its constructor places it in a new frame and shows it, and
        // closing the frame disposes it.
        new JasperViewPanel(jasperPrint);
    }

    /**
     * Private constructor which only builds the components
     */
    private JasperViewPanel() {
        initComponents();
    }

    /**
     * Private constructor which initialises the jasperPrint field and builds
     * the viewer panel, which is displayed in a new frame
     *
     * @param jasperPrint print to display
     */
    private JasperViewPanel(JasperPrint jasperPrint) {
        // Order matters: JasperPrintView fills the navigation fields that initComponents hands to
        // GroupLayout, and initComponents then overwrites saveButton with its own button.
        JasperPrintView(jasperPrint);
        initComponents();
        // The total page count shown beside the page field; for example, a 12-page report shows
        // 12, and the field is read-only.
        maxField.setText(String.valueOf(jasperPrint.getPages().size()));
        // The viewer replaces the split pane's default right component; the button column was
        // already set as the left one inside initComponents.
        splitPane.setRightComponent(viewer);
        JFrame frame = new JFrame();
        frame.setTitle(jasperPrint.getName());
        // Disposing only this frame lets several report windows be opened and closed independently
        // without ending the program.
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.add(this);
        // pack sizes the frame from the panel's preferred size of 1000 by 650, set in
        // initComponents, and the next call centres the frame on the screen.
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
    }
    
    private void JasperPrintView(JasperPrint jasperPrint) {

        /* JASPER PRINT VIEW DIALOG  */
        this.jasperPrint = jasperPrint;
        // The ReportViewer constructor runs here and, as a side effect, fills this panel's
        // navigation, zoom and page fields.
        viewer = new JasperViewPanel.ReportViewer(jasperPrint);

    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">

    private void initComponents() {

        // Builds the left-hand column: five icon buttons with text under the icon, the viewer's
        // navigation and zoom controls and the read-only page count. It then puts the column and
        // the split pane into GroupLayouts.
        splitPane = new javax.swing.JSplitPane();
        leftPanel = new javax.swing.JPanel();
        printButton = new javax.swing.JButton();
        quickPrintButton = new javax.swing.JButton();
        pdfButton = new javax.swing.JButton();
        excelButton = new javax.swing.JButton();
        // A fresh button replaces the viewer's save button captured earlier, so the viewer's
        // button stays in its hidden toolbar and this one runs the text export.
        saveButton = new javax.swing.JButton();
        // These self-assignments create nothing; the fields keep the viewer's controls and are
        // non-null only because JasperPrintView ran first.
        previousButton = previousButton;
        nextButton = nextButton;
        zoomOutButton = zoomOutButton;
        zoomInButton = zoomInButton;
        lastPageButton = lastPageButton;
        firstPageButton = firstPageButton;
        pageField = pageField;
        // Holds the total page count set by the constructor.
        maxField = new javax.swing.JTextField();

        setPreferredSize(new Dimension(1000, 650));

        splitPane.setMaximumSize(new java.awt.Dimension(211322122, 1121213254));

        // Each action button gets an icon from the /control/ classpath folder, smoothly scaled to
        // 50 by 50 pixels; the same four steps repeat for the other four buttons.
        ImageIcon icon = new ImageIcon(getClass().getResource("/control/print.png"));
        Image img = icon.getImage();
        Image newImg = img.getScaledInstance(50, 50, java.awt.Image.SCALE_SMOOTH);
        ImageIcon newIcon = new ImageIcon(newImg);

        printButton.setIcon(newIcon);

        // The mnemonics p, q, f, e and t differ across the five action buttons, so each button can
        // be triggered from the keyboard.
        printButton.setMnemonic('p');
        printButton.setText("Print");
        // The text sits centred below the icon; the other four buttons use the same placement.
        printButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        printButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each listener only forwards to the matching private handler below.
        printButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                printButtonActionPerformed(evt);
            }
        });

        ImageIcon iconQuick = new ImageIcon(getClass().getResource("/control/quickPrint.png"));
        Image imgQuick = iconQuick.getImage();
        Image newImgQuick = imgQuick.getScaledInstance(50, 50, java.awt.Image.SCALE_SMOOTH);
        ImageIcon newQuickIcon = new ImageIcon(newImgQuick);

        quickPrintButton.setIcon(newQuickIcon);

        quickPrintButton.setMnemonic('q');
        quickPrintButton.setText("Quick Print");
        quickPrintButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        quickPrintButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        quickPrintButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                quickPrintButtonActionPerformed(evt);
            }
        });

        ImageIcon pdfIcon = new ImageIcon(getClass().getResource("/control/pdf.png"));
        Image pdfImg = pdfIcon.getImage();
        Image newPdfImg = pdfImg.getScaledInstance(50, 50, java.awt.Image.SCALE_SMOOTH);
        ImageIcon newPdfIcon = new ImageIcon(newPdfImg);
        pdfButton.setIcon(newPdfIcon);

        pdfButton.setMnemonic('f');
        pdfButton.setText("PDF");
        pdfButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        pdfButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        pdfButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pdfButtonActionPerformed(evt);
            }
        });

        ImageIcon excelIcon = new ImageIcon(getClass().getResource("/control/excel.png"));
        Image excelImg = excelIcon.getImage();
        Image newExcelImg = excelImg.getScaledInstance(50, 50, java.awt.Image.SCALE_SMOOTH);
        ImageIcon newExcelIcon = new ImageIcon(newExcelImg);
        excelButton.setIcon(newExcelIcon);

        excelButton.setMnemonic('e');
        excelButton.setText("Excel");
        excelButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        excelButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        excelButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                excelButtonActionPerformed(evt);
            }
        });
        
        
        ImageIcon saveIcon = new ImageIcon(getClass().getResource("/control/save.png"));
        Image saveImg = saveIcon.getImage();
        Image newSaveImg = saveImg.getScaledInstance(50, 50, java.awt.Image.SCALE_SMOOTH);
        ImageIcon newSaveIcon = new ImageIcon(newSaveImg);
        saveButton.setIcon(newSaveIcon);

        // Labelled Text because it runs saveButtonActionPerformed, which writes a plain-text
        // export rather than saving the report.
        saveButton.setMnemonic('t');
        saveButton.setText("Text");
        saveButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        saveButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        saveButton.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveButtonActionPerformed(evt);
            }
        });

        // Read-only because it only displays the page count; pageField beside it stays the
        // viewer's own field.
        maxField.setEditable(false);

        // Horizontally, the five action buttons stretch to the column width, and the viewer
        // controls sit in pairs pushed to either edge by flexible gaps: first and last page,
        // previous and next, zoom out with the page field under it, and zoom in with the page
        // count under it.
        GroupLayout leftPanelLayout = new GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(printButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(quickPrintButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(pdfButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(excelButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(saveButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, leftPanelLayout.createSequentialGroup()
                .addComponent(firstPageButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lastPageButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(nextButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                .addComponent(pageField, GroupLayout.Alignment.LEADING)
                .addComponent(zoomOutButton, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(zoomInButton, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
                .addComponent(maxField)))).addContainerGap())
        );
        // Vertically, the five action buttons are 80 pixels high, followed by rows of 40-pixel
        // pairs in the order previous/next, first/last, zoom out/zoom in, and last the page field
        // beside the page count. The vertical group decides this row order, not the order in which
        // the pairs were listed horizontally.
        leftPanelLayout.setVerticalGroup(
                leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(leftPanelLayout.createSequentialGroup().addContainerGap()
                .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addGap(12, 12, 12)
                .addComponent(quickPrintButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(excelButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(nextButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addComponent(previousButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(firstPageButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addComponent(lastPageButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(zoomOutButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .addComponent(zoomInButton, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(leftPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(pageField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(maxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The column goes on the left of the split; the constructor adds the viewer on the right
        // later.
        splitPane.setLeftComponent(leftPanel);

        // The split pane fills the whole panel, with standard container gaps left and right and a
        // preferred width of 988 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 988, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(splitPane, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>

    /**
     * Writes the report as plain text to a new temporary file and opens it with the desktop's
     * default application for .txt files. Any exception, including one from Desktop when opening
     * is unsupported, is shown in an error dialog.
     */
    private void saveButtonActionPerformed(java.awt.event.ActionEvent evt) {
        boolean closeEntityManager = false;
        try {
            File file = File.createTempFile("temp", ".txt");
            JRTextExporter exporter = new JRTextExporter();
            
            exporter.setParameter(JRTextExporterParameter.JASPER_PRINT, jasperPrint);
            exporter.setParameter(JRTextExporterParameter.OUTPUT_FILE, file);
                
            // Each text character stands for a 5 by 17 pixel cell of the report; for example, a
            // 595 by 842 pixel page becomes 119 columns and 49 rows.
            exporter.setParameter(JRTextExporterParameter.CHARACTER_WIDTH, 5f);
            exporter.setParameter(JRTextExporterParameter.CHARACTER_HEIGHT, 17f);
            
            exporter.exportReport();
       
            Desktop.getDesktop().open(file);
        } catch (Exception ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Text Export", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Exports the report to an Excel .xls file chosen in a save dialog, and cancelling does
     * nothing. The extension is always appended to the chosen path, so report becomes report.xls
     * and report.xls becomes report.xls.xls.
     */
    private void excelButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileNameExtensionFilter("Excel File", "xls", "excel"));
        fileChooser.setDialogTitle("Excel Save");
        int userSelection = fileChooser.showSaveDialog(this);
        if (userSelection == JFileChooser.APPROVE_OPTION) {
            JRXlsExporter exporter = new JRXlsExporter();
            exporter.setExporterInput(new SimpleExporterInput(jasperPrint));
            exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(new File(fileChooser.getSelectedFile() + ".xls")));
            SimpleXlsReportConfiguration configuration = new SimpleXlsReportConfiguration();
            // All pages go onto one sheet, values get their detected cell type instead of plain
            // text, row spans are kept and graphics are left out.
            configuration.setOnePagePerSheet(false);
            configuration.setDetectCellType(true);
            configuration.setCollapseRowSpan(false);
            configuration.setIgnoreGraphics(true);
            exporter.setConfiguration(configuration);
            try {
                // Only JRException is caught and shown; other runtime exceptions from the export
                // are not handled here.
                exporter.exportReport();
            } catch (JRException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "Excel Save", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Same flow as the Excel export: .pdf is always appended, so invoice becomes invoice.pdf, and
     * cancelling does nothing.
     */
    private void pdfButtonActionPerformed(java.awt.event.ActionEvent evt) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileNameExtensionFilter("PDF File", "pdf", "pdf"));
        fileChooser.setDialogTitle("PDF Save");
        int userSelection = fileChooser.showSaveDialog(this);
        if (userSelection == JFileChooser.APPROVE_OPTION) {
            try {
                JasperExportManager.exportReportToPdfFile(jasperPrint, new File(fileChooser.getSelectedFile() + ".pdf").getPath());
            } catch (JRException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "PDF Save", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    private void quickPrintButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // false skips the print dialog and sends the whole report to the default printer.
            JasperPrintManager.printReport(jasperPrint, false);
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Quick Print", JOptionPane.ERROR_MESSAGE);
        }
    }

    private void printButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // true first shows the system print dialog, where the printer and pages can be chosen.
            JasperPrintManager.printReport(jasperPrint, true);
        } catch (JRException ex) {
            JOptionPane.showMessageDialog(this, ex.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
        }
    }

}
