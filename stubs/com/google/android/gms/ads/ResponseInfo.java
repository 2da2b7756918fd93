// Stand-in for Google Mobile Ads' ResponseInfo (SDK not served): what a filled response says about itself; ads never fill here, so none is made.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;
    private final String mediationAdapterClassName;

    ResponseInfo(String responseId, String mediationAdapterClassName) {
        this.responseId = responseId;
        this.mediationAdapterClassName = mediationAdapterClassName;
    }

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }
}
