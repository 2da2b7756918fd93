package common;

/**
 * Author names for uploaded stickers, which come without one: every pairing of the first names
 * with the last names below, 836 in all.
 */
public final class AuthorNames {
    private static final String[] FIRST = {
            "Ada", "Ben", "Cleo", "Dan", "Eva", "Finn", "Gia", "Hugo", "Iris", "Jay", "Kai", "Lena", "Milo",
            "Nora", "Omar", "Pia", "Quinn", "Rosa", "Sam", "Tara", "Uma", "Vic", "Wes", "Xena", "Yuri",
            "Zoe", "Aria", "Bo", "Cyrus", "Dina", "Eli", "Faye", "Gus", "Hana", "Ivo", "Juno", "Kira", "Leo"};
    private static final String[] LAST = {
            "Stone", "Rivers", "Fox", "Hill", "Lake", "Moon", "Snow", "Wood", "Vale", "Reed", "Frost",
            "Gale", "Brook", "Dale", "Marsh", "Field", "Grove", "Shore", "Wells", "Cliff", "Rain", "Star"};

    /**
     * Sized 38 × 22 = 836, so the loop fills every slot exactly once.
     */
    public static final String[] NAMES = new String[FIRST.length * LAST.length];

    static {
        int index = 0;
        for (String first : FIRST) {
            for (String last : LAST) {
                // First name major: index i is FIRST[i / 22] + " " + LAST[i % 22]. Index 0 is "Ada
                // Stone", 22 is "Ben Stone" and 835 is "Leo Star".
                NAMES[index++] = first + " " + last;
            }
        }
    }

    private AuthorNames() {
    }
}
