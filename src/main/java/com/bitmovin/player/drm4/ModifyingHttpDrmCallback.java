/*
 * Wraps the inherited license-request execution so an optional RequestProcessor can rewrite the
 * outgoing key request bytes and the returned response bytes. executeKeyRequest runs the request
 * hook, delegates to the superclass, then runs the response hook. With no processor set, both byte
 * arrays pass through untouched. preprocessDataSource passes PSSH data on to a
 * PreprocessingHttpDataSource.
 */
package com.bitmovin.player.drm4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bitmovin.player.datasource.PreprocessingHttpDataSource;
import com.google.android.exoplayer2.drm.MediaDrmCallbackException;
import com.google.android.exoplayer2.drm.g_2;
import com.google.android.exoplayer2.drm.i_2;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.k_2;

import java.util.Arrays;
import java.util.UUID;

/* Provide hooks for modifying license requests and/or responses. */
public class ModifyingHttpDrmCallback extends i_2 {

    /**
     * Both hooks take and return raw byte arrays, and the returned array replaces the one passed
     * in.
     */
    public interface RequestProcessor {
        public byte[] processRequest(byte[] request);
        public byte[] processResponse(byte[] response);
    }

    /**
     * Null means no rewriting. It can be swapped at any time through setRequestProcessor and is
     * read again on each executeKeyRequest.
     */
    @Nullable
    private RequestProcessor requestProcessor;

    public ModifyingHttpDrmCallback(String userAgent, HttpDataSource.b_2 dataSourceFactory) {
        super(userAgent, dataSourceFactory);
    }

    public void setRequestProcessor(@Nullable RequestProcessor requestProcessor) {
        this.requestProcessor = requestProcessor;
    }

    @Override
    public byte[] executeKeyRequest(UUID uuid, g_2.a_2 request) throws MediaDrmCallbackException {
        if (requestProcessor != null) {
            byte[] originalRequest = request.a();
            byte[] modifiedRequest = requestProcessor.processRequest(request.a());
            // The request is rebuilt only when the returned bytes differ in content, and the
            // rebuilt request keeps c(), d() and b() of the original.
            if (!Arrays.equals(modifiedRequest, originalRequest)) {
                request = new g_2.a_2(modifiedRequest, request.c(), request.d(), request.b());
            }
        }

        byte[] response = super.executeKeyRequest(uuid, request);
        if (requestProcessor != null) {
            // The response hook runs only after the superclass call returns, so a
            // MediaDrmCallbackException thrown there skips it.
            response = requestProcessor.processResponse(response);
        }

        return response;
    }

    @Override
    public void preprocessDataSource(@NonNull k_2 dataSpec, @Nullable byte[] psshData) {
        // Any other dataSpec type is ignored and its PSSH data is dropped.
        if (dataSpec instanceof PreprocessingHttpDataSource) {
            ((PreprocessingHttpDataSource) dataSpec).setPsshData(psshData);
        }
    }
}
