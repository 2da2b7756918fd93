/*
 * Numbered levels from 0 to 10, each with a strict flag, compared through covers. VALUES holds one
 * entry per rank from 0 to 9 in rank order, followed by two rank-10 entries that differ only in
 * strictness.
 */
package app.rank;

public final class RankLevel {

    public static final RankLevel NONE = new RankLevel(0, false);
    public static final RankLevel STANDARD;
    public static final RankLevel ULTIMATE;
    public static final RankLevel ELITE;
    public static final RankLevel MAX;

    public static final RankLevel[] VALUES;

    public final int rank;
    public final boolean strict;

    static {
        RankLevel rank1 = new RankLevel(1, true);
        STANDARD = new RankLevel(2, false);
        RankLevel rank3 = new RankLevel(3, true);
        ULTIMATE = new RankLevel(4, false);
        RankLevel rank5 = new RankLevel(5, true);
        ELITE = new RankLevel(6, false);
        RankLevel rank7 = new RankLevel(7, true);
        RankLevel rank8 = new RankLevel(8, false);
        MAX = new RankLevel(9, true);
        // Positions 0 to 9 equal their rank, but positions 10 and 11 both have rank 10, so an
        // array index above 9 is not a rank.
        VALUES = new RankLevel[]{NONE, rank1, STANDARD, rank3, ULTIMATE, rank5, ELITE, rank7, rank8, MAX,
                new RankLevel(10, false), new RankLevel(10, true)};
    }

    public RankLevel(int rank, boolean strict) {
        this.rank = rank;
        this.strict = strict;
    }

    // A lower rank always covers; an equal rank covers unless this level is strict (MAX ignores strictness).
    public final boolean covers(RankLevel other) {
        // && binds tighter than ||, so this reads rank < other.rank || ((not strict or this is
        // MAX) && equal ranks). The MAX check compares references, so a separately built
        // RankLevel(9, true) stays strict. Example: STANDARD against STANDARD gives true, while
        // the strict rank-3 level against another rank-3 level gives false.
        return rank < other.rank || (!strict || MAX == this) && rank == other.rank;
    }
}
