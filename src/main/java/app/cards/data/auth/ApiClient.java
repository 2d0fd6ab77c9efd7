package app.cards.data.auth;

import app.cards.data.remote.RemoteApi;
import es.seldatro.android.commons.network.auth.IAuthTask;
import es.seldatro.android.commons.network.helpers.ISessionHelper;

public abstract class ApiClient {

    public RemoteApi remoteApi;
    public RemoteApi refreshApi;
    public IAuthTask authTask;

    abstract public static class Builder<T extends ApiClient, B extends Builder<T, B>> {

        public final T product;

        /**
         * The product is created here: build() runs inside the superclass constructor, before any
         * subclass field initialisers, so build() must not depend on them.
         */
        public Builder() {
            this.product = build();
        }

        public abstract T build();

        /**
         * Returns the concrete builder type so chained calls keep the subclass type.
         */
        public abstract B self();

        public final B withSessionHelper(ISessionHelper sessionHelper) {
            // Only fails fast when there is no product; the helper itself is not stored.
            product.getClass();
            return self();
        }

        public final B withApiClient(RemoteApi remoteApi) {
            product.remoteApi = remoteApi;
            return self();
        }

        public final B withNoAuthClient(RemoteApi refreshApi) {
            product.refreshApi = refreshApi;
            return self();
        }

        public final B withAuthTask(IAuthTask authTask) {
            product.authTask = authTask;
            return self();
        }

        public final B withAllowUntrustedServer(boolean allowUntrustedServer) {
            // Like withEnabled: the flag belongs to the client handed in, the task stores nothing.
            product.getClass();
            return self();
        }

        public final B withEnabled(boolean enabled) {
            // Only fails fast when there is no product; the flag itself is not stored.
            product.getClass();
            return self();
        }

    }

}
