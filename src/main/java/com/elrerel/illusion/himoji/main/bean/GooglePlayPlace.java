package com.elrerel.illusion.himoji.main.bean;

/**
 * A list row that points to the store: type 2 shows the configured guide image, type 1 the text
 * guide.
 */
public class GooglePlayPlace {
    public int type;

    /**
     * Leaves type at 0, which is neither of the two row kinds.
     */
    public GooglePlayPlace() {
    }

    public GooglePlayPlace(int type) {
        this.type = type;
    }
}
