// Stand-in for Cloud Functions' HttpsCallOptions under its shrunk name: the same class as cloud.ProviderOptions.
package d4;

import cloud.ProviderOptions;

public final class j_2 extends ProviderOptions {
}
