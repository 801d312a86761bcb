/*
 * Shows a filled Jasper report and opens linked files when a hyperlink in it is clicked. Each link
 * target is resolved under the HTML_REPORT_PATH property and handed to the desktop's default
 * application.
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

public class ReportViewer extends JRViewer {

	private static final long serialVersionUID = 1L;
	private static CATSLogger catsLogger = CATSLogger.getInstance(ReportViewer.class);

	public ReportViewer(final JasperPrint jasperPrint) {

		super(jasperPrint);

		addHyperlinkListener(new JRHyperlinkListener() {

			@Override
			public void gotoHyperlink(JRPrintHyperlink hyperlink) throws JRException {
				String reportPath = null;
				reportPath = PropertiesCache.getInstance().getProperty("HTML_REPORT_PATH");
				// Backslashes become forward slashes so Windows-style references still work. The
				// reference is appended without a separator, so the property needs its own
				// trailing slash; for example "reports/" plus "run1/index.html".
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
