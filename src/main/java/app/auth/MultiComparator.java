/*
 * Provides many orderings from one Comparator class. The kind given at construction picks the
 * branch in compare, which casts both arguments to the types that ordering expects. Descending
 * orders come from swapping the operands, not from negating a result. Arguments of another type
 * throw ClassCastException at the cast.
 */
package app.auth;

import androidx.constraintlayout.core.utils.GridCore;

import com.applovin.impl.o7_2;
import com.applovin.impl.p7_2;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.anrreport.ANRHandler;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.errorreport.ErrorReportData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import entries.Record;
import entries.Records;
import entries.Version;

import query.QueryItem;

import support.Attribute;
import support.KeyedAttribute;

import util.Comparisons;

import java.io.File;
import java.util.Comparator;

// One comparator class serving several orderings, selected by kind.
public final class MultiComparator implements Comparator {
    /**
     * Fixed at construction. Values 0 to 17 have their own branch, and any other value uses the
     * sortValue ordering.
     */
    public final int kind;

    public MultiComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object one, Object two) {
        switch (this.kind) {

            // Newest first: comparing two's time to one's reverses the order, so a file modified
            // at 200 sorts before one modified at 100.
            case 0: 
                File file = (File) one;
                return Long.compare(((File) two).lastModified(), file.lastModified());
            case 1: 
                Attribute stdout = (Attribute) one;
                Attribute stderr = (Attribute) two;
                // Both attributes must be KeyedAttribute instances; ordering is by key.
                return ((KeyedAttribute) stdout).key.compareTo(((KeyedAttribute) stderr).key);
            case 2: 
                String str1 = (String) one;
                String textContent = (String) two;
                return GridCore.a(str1, textContent);
            case 3:
                return ((Comparable) one).compareTo((Comparable) two);
            case 4:
                return o7_2.b((p7_2) one, (p7_2) two);
            case 5:
                // Double.compareTo places NaN after every other value and -0.0 before 0.0.
                return ((Double) one).compareTo((Double) two);
            case 6: 
                File file1 = (File) one;
                // Operands are swapped, giving descending name order.
                return ((File) two).getName().compareTo(file1.getName());
            case 7: 
                File file2 = (File) one;
                File file3 = (File) two;
                String name = file2.getName();

                // Only the leading part of the file names is compared.
                int length = storage.SessionFiles.prefixLength;
                // A name shorter than prefixLength makes substring throw
                // StringIndexOutOfBoundsException. Names that share the prefix compare as equal.
                return name.substring(0, length).compareTo(file3.getName().substring(0, length));

            case 8: 
                InstrumentData data1 = (InstrumentData) one;
                InstrumentData data2 = (InstrumentData) two;
                return ANRHandler.a(data1, data2);
            case 9: 
                InstrumentData first = (InstrumentData) one;
                InstrumentData second = (InstrumentData) two;
                return ((CrashHandler.Companion) null).b(first, second);
            case 10: 
                ErrorReportData handler1 = (ErrorReportData) one;
                ErrorReportData handler2 = (ErrorReportData) two;
                return ErrorReportHandler.c(handler1, handler2);

            case 11: 
                index.IndexEntry t1 = (index.IndexEntry) one;
                index.IndexEntry t2 = (index.IndexEntry) two;
                int byPath = t1.path.comparePath(t2.path);
                // Orders by path first, with position breaking ties.
                return byPath == 0 ? Comparisons.compareInts(t1.position, t2.position) : byPath;
            case 12: 
                index.IndexEntry entry = (index.IndexEntry) one;
                index.IndexEntry entry1 = (index.IndexEntry) two;
                // The reverse priority of case 11: position first, and path only on a tie.
                int byPosition = Comparisons.compareInts(entry.position, entry1.position);
                return byPosition == 0 ? entry.path.comparePath(entry1.path) : byPosition;

            case 13:
                Long l1 = (Long) one;
                // Swapped operands give descending order, so 5 sorts before 3.
                return ((Long) two).compareTo(l1);
            case 14:
                entries.Change change = (entries.Change) one;
                entries.Change change2 = (entries.Change) two;
                // Oldest change first by stamp milliseconds. Equal stamps fall back to the
                // document key, so two changes tie only when both stamp and key are equal.
                int byStamp = Long.compare(change.stamp.millis, change2.stamp.millis);
                return byStamp == 0 ? change.documentKey.compareTo(change2.documentKey) : byStamp;
            case 15:
                items.RankedItem rankedItem = (items.RankedItem) one;
                // Ascending rank.
                return Comparisons.compareInts(rankedItem.rank, ((items.RankedItem) two).rank);
            case 16:
                Version otherVersion = (Version) two;
                return ((Version) one).compareVersion(otherVersion);
            case 17:
                Record record = (Record) one;
                Record record2 = (Record) two;
                return Records.keyOf(record).compareKey(Records.keyOf(record2));
            default: 
                QueryItem queryItem = (QueryItem) one;
                return queryItem.sortValue.compareSortValue(((QueryItem) two).sortValue);
        }
    }
}
