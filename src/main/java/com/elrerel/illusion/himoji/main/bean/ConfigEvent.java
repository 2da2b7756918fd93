package com.elrerel.illusion.himoji.main.bean;

/**
 * Sticky bus event: the remote config is ready.
 */
public class ConfigEvent {
}
