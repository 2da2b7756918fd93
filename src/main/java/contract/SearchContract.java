package contract;

/**
 * What the history list asks of a search screen.
 */
public interface SearchContract {
    /**
     * Removes every saved keyword in one call.
     */
    void clearHistory();

    /**
     * Removes only the given keyword from the saved history.
     */
    void removeHistory(String keyword);

    /**
     * Fills the search box and runs the search.
     */
    void setQueryText(String query);
}
