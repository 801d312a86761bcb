/*
 * Builds a Swing window with three labelled text-field rows for the TCM, TDM and OR workbook
 * locations; the third row also holds a button and a file chooser. main adds a Save Configuration
 * button along the bottom, then sizes and shows the frame. Closing the window ends the program.
 */
package com.ixnevio.qa.cats.core.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ConfigurationFrame extends JFrame {

	JPanel configureForm = new JPanel();
	public ConfigurationFrame() {
		super();
		setTitle("Configure CATS");
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		prepareForm();
	}

	private void prepareForm() {
		String labs[] = { "Test Case Management (TCM.xlsm)", "Test Data Management (TDM.xlsx)", "Object Repository (OR.xlsx)" };
		int len[] = { 15, 15, 15 };
		String cols[] = { "Test Case Management (TCM.xlsm)", "Test Data Management (TDM.xlsx)", "Object Repository (OR.xlsx)" };

		// Layout the labels in a panel.
		JPanel labelPan = new JPanel(new GridLayout(labs.length, 1));
		// Layout the text fields in a panel.
		JPanel fieldPan = new JPanel(new GridLayout(labs.length, 1));

		// The frame's content pane uses BorderLayout, and both panels are grids with one row per
		// entry in labs, so each label stays level with its field row.
		add(labelPan, BorderLayout.WEST);
		add(fieldPan, BorderLayout.CENTER);

		JTextField tf = new JTextField();
		tf.setColumns(len[0]);
		JLabel label = new JLabel("Test Case Management (TCM.xlsm)", JLabel.TRAILING);
		label.setLabelFor(tf);
		labelPan.add(label);
		
		// Each field sits in a left-aligned FlowLayout panel, so it keeps its 15-column preferred
		// width instead of stretching to fill the grid cell.
		final JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p.add(tf);
		fieldPan.add(p);
		
		tf = new JTextField();
		tf.setColumns(len[1]);
		label = new JLabel("Test Data Management (TDM.xlsm)", JLabel.TRAILING);
		label.setLabelFor(tf);
		labelPan.add(label);
		
		final JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p1.add(tf);
		fieldPan.add(p1);

		tf = new JTextField();
		tf.setColumns(len[2]);
		label = new JLabel("Object Repository (OR.xlsx)", JLabel.TRAILING);
		label.setLabelFor(tf);
		labelPan.add(label);

		final JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p2.add(tf);
		JButton browseORbutton = new JButton();
		p2.add(browseORbutton);
		// The chooser starts in the D: directory and is placed inline in the row, not opened as a
		// dialog.
		JFileChooser fileChooser = new JFileChooser("D:");
		p2.add(fileChooser);
		fieldPan.add(p2);
	}

	public static void main(String[] args) {
		ConfigurationFrame cf = new ConfigurationFrame();
		JPanel test = new JPanel();
		
		JButton submit = new JButton("Save Configuration");
		test.add(submit);
		cf.getContentPane().add(test, BorderLayout.SOUTH);

		// pack sizes the frame to its components' preferred sizes, including the bottom panel
		// added just before.
		cf.pack();
		cf.setVisible(true);
	}
}
