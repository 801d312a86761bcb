/*
 * Routes log4j events into a JavaFX TextArea: append formats each event with the appender's layout
 * on the calling thread, then queues the text for the FX application thread with
 * Platform.runLater, where the control may be changed. All instances share one static volatile
 * target set by setTextArea, and events arriving while it is null are dropped.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import javafx.application.Platform;
import javafx.scene.control.TextArea;

import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

public class TextAreaAppender extends WriterAppender {
    private static volatile TextArea textArea = null;

    public static void setTextArea(TextArea textArea) {
        TextAreaAppender.textArea = textArea;
    }

    @Override
    public void append(final LoggingEvent loggingEvent) {

        final String message = this.layout.format(loggingEvent);
        try {
            // append the text to the textarea
            Runnable task = new Runnable() {
                public void run() {
                    try {
                        if (textArea != null) {
                            // An empty area gets setText; otherwise the caret moves to the end and
                            // the message is inserted after the existing text.
                            if (textArea.getText().length() == 0) {
                                textArea.setText(message);
                            } else {
                                textArea.selectEnd();
                                textArea.insertText(textArea.getText().length(), message);
                            }
                        }
                    } catch (Throwable t) {
                        System.out.println("Unable to append log to text area: " + t.getMessage());
                    }
                }
            };
            Platform.runLater(task);
        } catch (IllegalStateException e) {
            // shutdown
        }

    }

}
