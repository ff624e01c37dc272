/*
 * Stand-in for Google Play services' GoogleApiClient (com.google.android.gms:play-services-base),
 * which does not run here. Connecting checks each added API on the device (see Api) and reports
 * the outcome to the callbacks on the main thread, as the real client does asynchronously.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls onConnectionSuspended, unlike the Play services client, which
         * calls it when its connection to the service is lost.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private final List<Api> apis;

    private boolean connecting;
    private boolean connected;

    /**
     * In Play services GoogleApiClient is abstract and only its Builder makes one; this stub class
     * is concrete, with a protected constructor that subclasses in its package can also use.
     */
    protected GoogleApiClient(Context context, ConnectionCallbacks callbacks,
                              OnConnectionFailedListener failedListener, List<Api> apis) {
        this.context = context;
        this.callbacks = callbacks;
        this.failedListener = failedListener;
        this.apis = apis;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) {
            return;
        }
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!connecting) {
                    // disconnect() came first.
                    return;
                }
                connecting = false;
                for (Api api : apis) {
                    ConnectionResult failure = api.onConnect(GoogleApiClient.this);
                    if (failure != null) {
                        if (failedListener != null) {
                            failedListener.onConnectionFailed(failure);
                        }
                        return;
                    }
                }
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connecting = false;
        if (!connected) {
            return;
        }
        connected = false;
        for (Api api : apis) {
            api.onDisconnect(this);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public static class Builder {

        private final Context context;
        private final ConnectionCallbacks callbacks;
        private final OnConnectionFailedListener failedListener;
        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            this.context = context;
            this.callbacks = callbacks;
            this.failedListener = failedListener;
        }

        public Builder addApi(Api api) {
            if (api == null) {
                throw new NullPointerException("Api must not be null");
            }
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) {
                throw new IllegalStateException("must call addApi() to add at least one API");
            }
            return new GoogleApiClient(context, callbacks, failedListener, new ArrayList<>(apis));
        }
    }
}
