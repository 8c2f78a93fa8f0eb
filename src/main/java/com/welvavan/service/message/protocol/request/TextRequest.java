package com.welvavan.service.message.protocol.request;

/**
 * A text message for the current chat room, handed to MessageCenter.send.
 */
public class TextRequest {

    private String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
