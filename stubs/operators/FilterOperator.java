// Stand-in for Cloud Firestore's FieldFilter.Operator.
package operators;

/**
 * Two operators only; Firestore's also has LESS_THAN, IN and others.
 */
public enum FilterOperator {
    EQUAL,
    ARRAY_CONTAINS_ANY
}
