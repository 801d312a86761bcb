package com.ixnevio.qa.cats.core.actions.swing;

import java.awt.FlowLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The small Swing application the Swing keyword checks drive: a name field, a radio group for the
 * greeting word, a button and the greeting label the button fills; and a pad, labelled "Pad:",
 * that shows the last mouse click on it ("3x1": button 3, one click).
 */
public class GreeterApp {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> {
			JFrame frame = new JFrame("Greeter");
			frame.setName("frmGreeter");
			JTextField name = new JTextField(12);
			name.setName("txtName");
			JButton greet = new JButton("Greet");
			greet.setName("btnGreet");
			JLabel greeting = new JLabel("-");
			greeting.setName("lblGreeting");
			JRadioButton hello = new JRadioButton("Hello", true);
			hello.setName("rbtHello");
			JRadioButton hi = new JRadioButton("Hi");
			hi.setName("rbtHi");
			ButtonGroup word = new ButtonGroup();
			word.add(hello);
			word.add(hi);
			greet.addActionListener(e -> greeting.setText((hi.isSelected() ? "Hi, " : "Hello, ") + name.getText()));
			JLabel pad = new JLabel("-");
			pad.setName("lblPad");
			pad.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					pad.setText(e.getButton() + "x" + e.getClickCount());
				}
			});
			JLabel padLabel = new JLabel("Pad:");
			padLabel.setLabelFor(pad);
			frame.getContentPane().setLayout(new FlowLayout());
			frame.getContentPane().add(name);
			frame.getContentPane().add(hello);
			frame.getContentPane().add(hi);
			frame.getContentPane().add(greet);
			frame.getContentPane().add(greeting);
			frame.getContentPane().add(padLabel);
			frame.getContentPane().add(pad);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
