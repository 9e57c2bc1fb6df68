/*
 * Turns the server's JSON answer into an AdsModel. Snake_case keys such as ad_type and is_home_ad
 * map to the model's fields.
 */
package com.evtaza.dslrsplasheffect.network;

import com.evtaza.dslrsplasheffect.model.AdsModel;

import org.json.JSONObject;

public class ResponseParser {

    // A missing key gives "" (false for status).
    public static AdsModel parseAdsResponse(JSONObject response) {
        // optBoolean also gives false for a status that is a non-boolean string such as "yes".
        return new AdsModel(response.optBoolean("status"), response.optString("banner"),
                response.optString("interstitial"), response.optString("version"),
                response.optString("ad_type"), response.optString("force_update"),
                response.optString("is_home_ad"));
    }
}
