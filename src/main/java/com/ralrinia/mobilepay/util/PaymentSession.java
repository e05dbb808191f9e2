/*
 * Holds payment details for the current user as strings in one shared instance that getInstance
 * creates on its first call. Every setter stores the given value but turns a null or empty
 * argument into "0", so a field set that way reads "0" instead of empty. Fields start as empty
 * strings, except phone and remark, which start as null.
 */
package com.ralrinia.mobilepay.util;

/**
 * 支付使用信息类
 */
public final class PaymentSession {

  private static PaymentSession instance = null;

  private String userId = "";
  private String userName = "";
  private String token = "";
  private String idCard = "";
  private String bankCard = "";
  private String amount = "";
  private String fee = "";
  private String orderNo = "";
  private String payTime = "";
  private String merchantName = "";
  private String sessionKey = "";
  private String accountNo;
  private String pin;
  private String channel = "";
  private String phone;
  private String remark;

  /**
   * The public constructor also allows instances apart from the shared one.
   */
  public PaymentSession() {
    sessionKey = "";
    accountNo = "";
    pin = "";
  }

  public static PaymentSession getInstance() {
    // Created on the first request and reused for every later call.
    if (instance == null) {
      instance = new PaymentSession();
    }
    return instance;
  }

  /**
   * 设置交易金额
   */
  public void setAmount(String amount) {
    if (amount == null || amount.isEmpty()) {
      // Both null and "" store "0", so getAmount never returns null or empty after a set; the text
      // is not checked as a number.
      this.amount = "0";
    } else {
      this.amount = amount;
    }
  }

  /**
   * 获取交易金额
   */
  public String getAmount() {
    return amount;
  }

  /**
   * 设置手续费
   */
  public void setFee(String fee) {
    if (fee == null || fee.isEmpty()) {
      this.fee = "0";
    } else {
      this.fee = fee;
    }
  }

  /**
   * 获取订单号
   */
  public String getOrderNo() {
    // Returns "" until setOrderNo is called, and "0" if that call passed null or empty.
    return orderNo;
  }

  /**
   * 设置订单号
   */
  public void setOrderNo(String orderNo) {
    if (orderNo == null || orderNo.isEmpty()) {
      this.orderNo = "0";
    } else {
      this.orderNo = orderNo;
    }
  }

  /**
   * 设置交易时间
   */
  public void setPayTime(String payTime) {
    if (payTime == null || payTime.isEmpty()) {
      this.payTime = "0";
    } else {
      this.payTime = payTime;
    }
  }

  /**
   * 设置商户
   */
  public void setMerchantName(String merchantName) {
    if (merchantName == null || merchantName.isEmpty()) {
      this.merchantName = "0";
    } else {
      this.merchantName = merchantName;
    }
  }

  public void setSessionKey(String sessionKey) {
    if (sessionKey == null || sessionKey.isEmpty()) {
      this.sessionKey = "0";
    } else {
      this.sessionKey = sessionKey;
    }
  }

  public void setChannel(String channel) {
    if (channel == null || channel.isEmpty()) {
      this.channel = "0";
    } else {
      this.channel = channel;
    }
  }

  public void setPhone(String phone) {
    if (phone == null || phone.isEmpty()) {
      this.phone = "0";
    } else {
      this.phone = phone;
    }
  }

  public void setRemark(String remark) {
    if (remark == null || remark.isEmpty()) {
      this.remark = "0";
    } else {
      this.remark = remark;
    }
  }

}
