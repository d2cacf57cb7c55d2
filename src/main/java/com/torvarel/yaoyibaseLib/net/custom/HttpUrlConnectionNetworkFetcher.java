package com.torvarel.yaoyibaseLib.net.custom;

/**
 * Fresco's network fetcher over HttpURLConnection (so images follow the JVM's http proxy settings),
 * set on the image pipeline by the application.
 */
public class HttpUrlConnectionNetworkFetcher extends com.facebook.imagepipeline.producers.HttpUrlConnectionNetworkFetcher {

    public HttpUrlConnectionNetworkFetcher() {
        super();
    }
}
