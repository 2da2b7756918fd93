// Stand-in for Cloud Functions' FirebaseFunctions under its shrunk name: the same class as cloud.ProviderHelper.
package d4;

import cloud.ProviderHelper;

public final class d extends ProviderHelper {
}
