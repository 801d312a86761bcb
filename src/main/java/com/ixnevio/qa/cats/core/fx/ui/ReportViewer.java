/*
 * Shows a filled JasperReports report in a Swing viewer and opens linked report files with the
 * desktop's default program.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.awt.Desktop;
import java.io.File;

import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRViewer;

public class ReportViewer extends JRViewer {
    private static final long serialVersionUID = 1L;
    private static CATSLogger catsLogger = CATSLogger.getInstance(ReportViewer.class);

    public ReportViewer(JasperPrint jasperPrint){
        super(jasperPrint);
        // Each hyperlink reference is added to the "html.report.path" property, with backslashes
        // changed to forward slashes; "a\b.html" becomes reportPath + "a/b.html".
        addHyperlinkListener(hyperlink -> {
            String reportPath = null;
            reportPath = PropertiesCache.get("html.report.path");
            String osIndependentLink = hyperlink.getHyperlinkReference().toString().replace("\\", "/");
            try {
                Desktop.getDesktop().open(new File(reportPath + osIndependentLink));
            } catch (Exception e) {
                // A failed open is printed and logged at info level, and the viewer stays open.
                System.out.println(e.getMessage());
                catsLogger.info(e.getMessage());
            }
        });
    }
}
