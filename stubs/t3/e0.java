// Stand-in for Cloud Firestore's UserDataReader (shrunk name): turns an update's values into document values.
package t3;

import com.google.firebase.firestore.LocalStore;

import java.util.AbstractMap;

import i7.c_2;
import r5.m2_2;

public final class e0 {
    /** An increment is kept as a transform (field path -> increment) and gives no value; anything else is parsed. */
    public m2_2 b(Object value, c_2 context) {
        if (value instanceof m_2) {
            context.a.d.add(new AbstractMap.SimpleEntry<>(context.b, (m_2) value));
            return null;
        }
        return new m2_2(LocalStore.toJson(value));
    }
}
