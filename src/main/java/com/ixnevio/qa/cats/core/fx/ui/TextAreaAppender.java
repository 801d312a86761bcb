/*
 * A log4j appender that copies each formatted log event into a JavaFX TextArea. The TextArea is
 * set once through the static setter, and every append is passed to the FX thread. Events are
 * dropped while no TextArea has been set.
 */
package com.ixnevio.qa.cats.core.fx.ui;

import javafx.application.Platform;
import javafx.scene.control.TextArea;

import org.apache.log4j.WriterAppender;
import org.apache.log4j.spi.LoggingEvent;

public class TextAreaAppender extends WriterAppender {
    /**
     * Static and volatile, so a TextArea set on the FX thread is seen by logging calls on other
     * threads.
     */
    private static volatile TextArea textArea = null;

    public static void setTextArea(TextArea textArea) {
        TextAreaAppender.textArea = textArea;
    }

    @Override
    public void append(LoggingEvent loggingEvent) {
        // The event is formatted on the logging thread, and the task only captures the finished
        // string.
        final String message = layout.format(loggingEvent);
        try {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        if (textArea != null) {
                            // An empty area gets the text directly; otherwise the caret is moved
                            // to the end and the message is inserted after the existing text.
                            if (textArea.getText().length() == 0) {
                                textArea.setText(message);
                            } else {
                                textArea.selectEnd();
                                textArea.insertText(textArea.getText().length(), message);
                            }
                        }
                    } catch (Throwable t) {
                        // Exceptions stay inside the task, so a failed UI update never reaches the
                        // FX thread's handler.
                        System.out.println("Unable to append log to text area: " + t.getMessage());
                    }
                }
            };
            //Ensure append runs on the UI thread
            Platform.runLater(task);
        } catch (IllegalStateException e) {
            // FX toolkit not available; the log line is not shown in the text area
        }
    }
}
