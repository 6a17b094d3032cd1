// Stand-in for the Kuaishou ad SDK's ad model AdTemplate.
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList;
}
