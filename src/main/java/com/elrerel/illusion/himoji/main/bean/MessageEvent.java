package com.elrerel.illusion.himoji.main.bean;

/**
 * Bus event: the local packs changed, so the profile list reloads.
 */
public class MessageEvent {
}
