package com.elrerel.illusion.himoji.main.bean;

/**
 * Bus event telling the sticker tabs whether the last load reached the server.
 */
public class NetworkEventMSG {
    public enum NetworkType {
        NetworkTypeSuccess,
        NetworkTypeError
    }

    /**
     * Final, so one event carries one outcome.
     */
    public final NetworkType type;

    public NetworkEventMSG(NetworkType type) {
        this.type = type;
    }

    public NetworkType getType() {
        return type;
    }
}
