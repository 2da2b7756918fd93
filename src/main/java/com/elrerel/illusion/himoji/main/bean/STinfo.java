package com.elrerel.illusion.himoji.main.bean;

/**
 * One result of the sticker search server.
 */
public class STinfo {
    /**
     * The only field taken from each search result; the other fields are dropped.
     */
    public String resourceUrl;
}
