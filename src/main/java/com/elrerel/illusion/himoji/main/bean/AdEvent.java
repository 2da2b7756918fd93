package com.elrerel.illusion.himoji.main.bean;

/**
 * Bus event for the app-open ad and store flows: the app went to the background or came back, a
 * detail screen closed, or the rating screen asks to open the store page.
 */
public class AdEvent {
    public enum AdEventType {
        AdEventTypeForeGround,
        AdEventTypeBackGround,
        AdEventTypeDetailBack,
        EventJumpGp
    }

    /**
     * Final, so each event names exactly one transition.
     */
    public final AdEventType type;

    public AdEvent(AdEventType type) {
        this.type = type;
    }

    public AdEventType getType() {
        return type;
    }
}
