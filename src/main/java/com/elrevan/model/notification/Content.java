/*
 * Wraps a single piece of text under the key en, in the shape the push service expects.
 */
package com.elrevan.model.notification;

/**
 * A OneSignal text ("contents" or "headings" of a push): {"en": text}.
 */
public class Content {
    private String en;

    public Content(String en) {
        this.en = en;
    }

    public String getEn() {
        return en;
    }
}
