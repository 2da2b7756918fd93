/*
 * Reaches a single decision once, for any number of callers. _consensus starts as UNDECIDED. The
 * first caller whose compareAndSet replaces UNDECIDED with its proposal fixes the decision, and
 * every other caller adopts that value. onDecided runs on every decide call with the settled
 * decision, including calls made after it was settled.
 */
package kotlinx.coroutines.internal;

import app.ads.PaidEventListener;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public abstract class LazyConsensus extends ConsensusBase {
    public static final AtomicReferenceFieldUpdater CONSENSUS_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(LazyConsensus.class,
                    Object.class,
                    "_consensus");
    private volatile Object _consensus;

    public LazyConsensus() {
        this._consensus = ConsensusState.UNDECIDED;
    }

    public abstract PaidEventListener createProposal(Object ref);

    public abstract void onDecided(Object ref, Object decision);

    @Override
    public final Object decide(Object ref) {
        AtomicReferenceFieldUpdater updater = CONSENSUS_UPDATER;
        Object decision = updater.get(this);
        if (decision == ConsensusState.UNDECIDED) {
            // The proposal is built before the re-check, so a caller that loses the race still
            // pays for createProposal and its proposal is dropped.
            PaidEventListener newProposal = this.createProposal(ref);
            decision = updater.get(this);
            if (decision == ConsensusState.UNDECIDED) {
                // Trace with threads A and B: A's compareAndSet succeeds and returns its proposal.
                // B's fails, B reads A's proposal, the loop ends, and B passes A's proposal to
                // onDecided.
                do {
                    if (updater.compareAndSet(this, ConsensusState.UNDECIDED, newProposal)) {
                        decision = newProposal;
                        this.onDecided(ref, decision);
                        return decision;
                    }
                    decision = updater.get(this);
                } while (decision == ConsensusState.UNDECIDED);
                decision = updater.get(this);
            }
        }

        this.onDecided(ref, decision);
        return decision;
    }
}
