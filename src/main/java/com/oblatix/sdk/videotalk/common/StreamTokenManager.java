/*
 * Fetches a stream token from the platform using the EZOpenSDK access token; EZBaseCall calls it
 * when EvcParam.needToken is set.
 */
package com.oblatix.sdk.videotalk.common;

import com.oblatix.sdk.videotalk.util.HttpApi;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;

/**
 * 向平台取流令牌，使用 EZOpenSDK 的 accessToken
 */
public class StreamTokenManager {
    private static final StreamTokenManager INSTANCE = new StreamTokenManager();

    public static StreamTokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() throws BaseException {
        // If data has no token field, this chain throws a runtime exception instead of
        // BaseException; EZBaseCall's catch of Exception handles both.
        return HttpApi.post("/api/token/stream", "accessToken", EZOpenSDK.getInstance().getAccessToken())
                .getAsJsonObject().get("token").getAsString();
    }
}
