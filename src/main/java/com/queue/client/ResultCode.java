/*
 * Maps numeric queue result codes to named outcomes and groups them into finished, continuing,
 * stopped, blocked and error categories for callers.
 */
package com.queue.client;

public enum ResultCode {
  // 请求成功
  Success(200),

  // 请求需要继续
  Continue(201),

  // 用户取消停止请求
  UserStop(203),

  // 对象未使用
  NotUsed(204),

  // 请求需要在特定的一段时间之后继续
  ContinueInterval(211),

  // 对象已经被旁路
  Bypass(300),

  // 阻止请求
  Block(301),

  // 根据ip阻止请求
  IpBlock(302),

  ExpressNumber(303),

  // 服务异常
  ErrorService(500),

  // 对象旁路异常
  ErrorBypass(980),

  // 加载配置文件错误
  ErrorLoadProperty(981),

  // 系统错误
  ErrorSystem(999);

  // 私有属性
  private Status result = Status.None;
  private int code;

  ResultCode(int val) {
    this.code = val;
  }

  /**
   * Linear scan of all constants; any unmatched code, such as 123, yields ErrorSystem.
   */
  public static ResultCode fromCode(int code) {
    ResultCode[] codes = ResultCode.values();
    for (int i = 0; i < codes.length;) {
      if (codes[i].getCode() == code) {
        return codes[i];
      }
      i++;
    }
    return ResultCode.ErrorSystem;
  }

  public int getCode() {
    return this.code;
  }

  /**
   * Enum constants are single shared instances, so this status is overwritten by each finish call
   * and seen by every holder of the constant.
   */
  public void setResult(Status result) {
    this.result = result;
  }

  /**
   * ErrorBypass counts as finished here, not as an error, so bypassed sessions end like successful
   * ones.
   */
  public boolean isFinished() {
    return (this.code == Success.getCode() || this.code == NotUsed.getCode()
        || this.code == Bypass.getCode() || this.code == ErrorBypass.getCode()
        || this.code == ExpressNumber.getCode());
  }

  public boolean isContinuing() {
    return (this.code == Continue.getCode() || this.code == ContinueInterval.getCode());
  }

  public boolean isUserStop() {
    return (this.code == UserStop.getCode());
  }

  public boolean isBlocked() {
    return (this.code == Block.getCode() || this.code == IpBlock.getCode());
  }

  public boolean isError() {
    return (this.code == ErrorService.getCode()
        || this.code == ErrorLoadProperty.getCode()
        || this.code == ErrorSystem.getCode());
  }
}
