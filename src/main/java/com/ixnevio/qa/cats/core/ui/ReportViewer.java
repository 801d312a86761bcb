/*
 * Jasper report viewer that also opens clicked hyperlinks as local files in the desktop's default
 * application. Each link reference is resolved against the html.report.path property.
 */
package com.ixnevio.qa.cats.core.ui;

import com.ixnevio.qa.cats.core.config.PropertiesCache;
import com.ixnevio.qa.cats.core.logger.CATSLogger;

import java.awt.Desktop;
import java.io.File;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRPrintHyperlink;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.view.JRHyperlinkListener;
import net.sf.jasperreports.view.JRViewer;

/**
 * This class is to load jasper htm report and supports clickable links which points to local string reports in html format
 */
public class ReportViewer extends JRViewer {

    private static final long serialVersionUID = 1L;
    private static CATSLogger catsLogger = CATSLogger.getInstance(ReportViewer.class);

    public ReportViewer(JasperPrint jasperPrint) {
        super(jasperPrint);

        addHyperlinkListener(new JRHyperlinkListener() {
            @Override
            public void gotoHyperlink(JRPrintHyperlink hyperlink) throws JRException {
                String reportPath = null;

                reportPath = PropertiesCache.get("html.report.path");
                // Backslashes become forward slashes, so "suite\run1.html" becomes
                // "suite/run1.html". The reference is appended with no separator, so either the
                // configured path must end with one or the reference must start with one.
                String osIndependentLink = hyperlink.getHyperlinkReference().toString().replace("\\", "/");
                try {
                    Desktop.getDesktop().open(new File(reportPath + osIndependentLink));
                } catch (Exception e) {
                    System.out.println(e.getMessage());            
                    catsLogger.info(e.getMessage());
                }

            }
        });
    }
}
