package lorviDex.app;

import lorviDex.api.ApiClient;

/**
 * Where the app's help pages are: on the web backend the app talks to.
 */
public final class Help {
    private final ApiClient client;

    public Help(ApiClient client) {
        this.client = client;
    }

    /**
     * The help start page; empty while no backend address is set, which opens nothing.
     */
    public final String url() {
        return client.baseUrl == null || client.baseUrl.isEmpty() ? "" : client.baseUrl + "/help";
    }
}
