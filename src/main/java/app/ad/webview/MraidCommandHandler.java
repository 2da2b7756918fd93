/*
 * Handles a named command with its payload and returns a boolean result.
 */
package app.ad.webview;

import json.CommandPayload;

public interface MraidCommandHandler {
    boolean processCommand(String command, CommandPayload params);
}
