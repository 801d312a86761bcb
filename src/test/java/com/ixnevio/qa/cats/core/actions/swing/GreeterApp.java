package com.ixnevio.qa.cats.core.actions.swing;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The small Swing application the Swing keyword checks drive: a name field, a button and the
 * greeting label the button fills.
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
			greet.addActionListener(e -> greeting.setText("Hello, " + name.getText()));
			frame.getContentPane().setLayout(new FlowLayout());
			frame.getContentPane().add(name);
			frame.getContentPane().add(greet);
			frame.getContentPane().add(greeting);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
