// Stand-in for Cloud Firestore's FieldValue.delete (shrunk name): an update with it removes the field.
package t3;

public final class l_2 {
}
