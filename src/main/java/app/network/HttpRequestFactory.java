/*
 * Creates HttpGetRequest instances through an object rather than a constructor call.
 */
package app.network;

import java.util.Map;

public class HttpRequestFactory {
  public HttpGetRequest newRequest(String url, Map params) {
    return new HttpGetRequest(url, params);
  }
}
