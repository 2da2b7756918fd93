// Stand-in for Cloud Firestore's Filter: one field compared with a value.
package queries;

import com.google.firebase.firestore.LocalStore;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import operators.FilterOperator;

/**
 * Checks one document field: EQUAL compares values, and every other operator acts as
 * array-contains-any, matching when any array element equals any listed value.
 */
public final class FieldCondition {
    public final FieldRef field;
    public final FilterOperator operator;
    public final Object value;

    public FieldCondition(FieldRef field, FilterOperator operator, Object value) {
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    /** Firestore semantics: a document without the field matches no filter. */
    boolean matches(JsonObject document) {
        JsonElement actual = LocalStore.get(document, field.path);
        if (actual == null) {
            return false;
        }
        JsonElement expected = LocalStore.toJson(value);
        if (operator == FilterOperator.EQUAL) {
            return LocalStore.compare(actual, expected) == 0;
        }
        if (!actual.isJsonArray()) {
            return false;
        }
        for (JsonElement element : actual.getAsJsonArray()) {
            for (JsonElement wanted : expected.getAsJsonArray()) {
                if (LocalStore.compare(element, wanted) == 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
