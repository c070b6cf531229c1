/*
 * Wraps one text string that is passed to EventBus listeners.
 */
package app.ui.analytics;

public class Message {
    public String text;


    public Message(String text, String text2) {
        this.text = text;
    }

    public String getText() {
        return this.text;
    }
}
