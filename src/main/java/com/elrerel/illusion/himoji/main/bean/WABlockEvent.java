package com.elrerel.illusion.himoji.main.bean;

/**
 * Bus event naming a pack that must no longer be shown; its detail screen closes.
 */
public class WABlockEvent {
    /**
     * The pack's identifier; only the screen showing that pack closes.
     */
    public String id;
}
