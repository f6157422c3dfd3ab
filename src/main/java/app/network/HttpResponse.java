/*
 * Immutable status code and body from HttpGetRequest.execute; the body is null when no stream was
 * returned.
 */
package app.network;

public class HttpResponse {
  public final int statusCode;
  public final String body;

  public HttpResponse(int statusCode, String body) {
    this.statusCode = statusCode;
    this.body = body;
  }

  public String getBody() {
    return body;
  }

  public int getStatusCode() {
    return statusCode;
  }
}
