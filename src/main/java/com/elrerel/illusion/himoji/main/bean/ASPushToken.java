package com.elrerel.illusion.himoji.main.bean;

/**
 * One document of the "push_token" collection, keyed by the token itself.
 */
public class ASPushToken {
    /**
     * Holds the same string that keys the document.
     */
    public String token;
}
