package callbacks;

/**
 * One search request: the screen that asked (owner) and whether its results replace the list
 * (true for a new search) or are added to it (false for load-more).
 */
public final class SearchCallback {
    /**
     * Typed as Object; the result path casts it to SearchActivity.
     */
    public final Object owner;
    /**
     * Read on the main thread when the results arrive.
     */
    public final boolean clearResults;

    public SearchCallback(Object owner, boolean clearResults) {
        this.owner = owner;
        this.clearResults = clearResults;
    }

    /**
     * The owner under the name the search failure path reads.
     */
    public final Object getActivity() {
        return owner;
    }
}
