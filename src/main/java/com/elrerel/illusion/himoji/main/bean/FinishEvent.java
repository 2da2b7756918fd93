package com.elrerel.illusion.himoji.main.bean;

/**
 * Bus event that closes every open sticker detail screen.
 */
public class FinishEvent {
}
