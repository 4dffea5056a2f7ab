/*
 * Keeps counters and the first and latest server replies of one polling run, from which it derives
 * a progress percentage and a pages-per-rate ratio.
 */
package com.queue.client;

public class RunStats {
  // private properties
  private Settings2 config = null;
  private ServerReply firstResponse = new ServerReply();
  private ServerReply lastResponse = new ServerReply();
  private int responseCount = 0;
  private int retryCount = 0;
  private float bestRatio = 0;

  // public methods
  public void reset() {
    this.responseCount = 0;
    this.retryCount = 0;
    this.bestRatio = 0;
    this.firstResponse.clear();
    this.lastResponse.clear();
  }

  public void setConfig(Settings2 config) {
    this.config = config;
  }

  public void addResponse(ServerReply response) {
    // The first reply is captured only while the count is zero, so reset must run before a new run
    // to recapture it.
    if (responseCount==0) this.firstResponse = response.copy();
    this.lastResponse = response.copy();
    responseCount++;
  }

  public void addRetry() {
    retryCount++;
  }

  public int getRetryCount() {
    return retryCount;
  }

  public int getResponseCount() {
    return responseCount;
  }

  public float getLastRate() {
    return lastResponse.getRate();
  }

  public int getLastPages() {
    return lastResponse.getPages();
  }

  public int getLastCount() {
    return lastResponse.getCount();
  }

  /**
   * Rate defaults to 1 when not positive; the first nonzero ratio is kept and the smaller of it
   * and the current one returned, so 100 pages at rate 4 gives 25, then 60 at rate 2 gives 30 but
   * returns 25.
   */
  public float getRatio() {
    float rate = (getLastRate() > 0.0f) ? getLastRate() : 1.0f;
    float ratio = getLastPages() / rate;
    if (this.bestRatio == 0.0f) {
      this.bestRatio = ratio;
    }
    return (ratio > this.bestRatio ? this.bestRatio : ratio);
  }

  public float getProgress() {
    float ret = 100.0f;

    // Integer division happens before the float cast and drops fractions: first 3 pages and last 1
    // gives 200/3, which is 66.0.
    if (firstResponse.getPages() < 1 || lastResponse.getPages() >= firstResponse.getPages()) ret = 0.0f;
    else ret = (float)(((firstResponse.getPages() - lastResponse.getPages()) * 100) / firstResponse.getPages());

    if (ret > 100.0f) ret=100.0f;
    return ret;
  }
}
